/*
 * Shows a list of language strings in a RecyclerView, one row per string, using ListAdapter so
 * submitted lists are diffed through LanguageListDiff. Rows are inflated from the browse-language
 * layout, and tapping a row passes the tapped view and its language string to the itemListener
 * given at construction.
 */
package org.readium.r2.testapp.opds

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.readium.r2.testapp.databinding.ItemBrowseLanguageBinding

class LanguageViewAdapter(
    private var itemListener: (View, String) -> Unit
) :
    ListAdapter<String, RecyclerView.ViewHolder>(LanguageListDiff()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBrowseLanguageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LanguageHolder(binding)
    }

    inner class LanguageHolder(private val binding: ItemBrowseLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // Reads the position at click time rather than at bind time, so a recycled holder
                // reports whichever item it shows now.
                val item = getItem(bindingAdapterPosition)

                itemListener(it, item)
            }
        }

        fun bind(language: String) {
            binding.languageLabel.text = language
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as LanguageViewAdapter.LanguageHolder).bind(item)
    }

    private class LanguageListDiff : DiffUtil.ItemCallback<String>() {

        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }
}
