/*
 * Shows filter strings as selectable chips in a RecyclerView. The adapter owns a mutable list,
 * which setFilters replaces, and a selected value, which setSelectedFilter changes. Both calls
 * rebind every row. Each holder styles its label by comparing its string with the selected value,
 * and it passes taps to the listener with the view, the adapter position and the string.
 */
package org.readium.r2.testapp.search.books

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.ItemBrowseLanguageBinding
import org.readium.r2.testapp.utils.extensions.color

class SearchFiltersAdapter(
  private val filters: MutableList<String> = mutableListOf(),
  private var selectedFilter: String = "",
  private var itemListener: (View, Int, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return FilterHolder(ItemBrowseLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val filter = filters[position]
    (holder as FilterHolder).bind(filter)
  }

  override fun getItemCount(): Int {
    return filters.size
  }

  /**
   * Clears and refills the same list instead of swapping in a new one, so holders index the
   * current contents. notifyDataSetChanged then redraws every row.
   */
  fun setFilters(newLanguages: List<String>) {
    filters.clear()
    filters.addAll(newLanguages)
    notifyDataSetChanged()
  }

  fun setSelectedFilter(filter: String) {
    selectedFilter = filter
    notifyDataSetChanged()
  }

  inner class FilterHolder(private val binding: ItemBrowseLanguageBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
      binding.root.setOnClickListener {
        // The position is read when the click happens, not when the holder is created, so the
        // string passed matches the row's current data.
        itemListener(it, bindingAdapterPosition, filters[bindingAdapterPosition])
      }
    }

    fun bind(filter: String) {
      binding.languageLabel.text = filter
      // Selection is by string equality. With selectedFilter "French", only rows labelled "French"
      // get the selected background and white text. An empty selection matches only an empty
      // label.
      val background = if (filter == selectedFilter) R.drawable.filter_selected_background
      else R.drawable.language_browse_background
      val labelColor = if (filter == selectedFilter) R.color.white
      else R.color.lighter_black

      val drawable = ContextCompat.getDrawable(binding.root.context, background)
      val color = binding.root.context.color(labelColor)
      binding.languageLabel.apply {
        setTextColor(color)
        setBackground(drawable)
      }
    }
  }
}
