/*
 * Shows OPDS groups as a vertical list in which each row holds a title and a horizontal
 * RecyclerView of that group's publications, run by ChildViewAdapter. Each nested list is set up
 * once per view holder. On every bind it is refilled with the group's publications, a Catalog made
 * from the group's title and first link, and the current default-cover flag. All nested lists
 * share one RecycledViewPool, and their see-more action navigates to the category feed carrying
 * the Catalog.
 */
package org.readium.r2.testapp.opds

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import org.readium.r2.shared.opds.Group
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.ItemRecycleOpdsRootBinding
import org.readium.r2.testapp.domain.model.Catalog
import org.readium.r2.testapp.utils.HorizontalLayoutItemDecoration

/**
 * This is the parent RecyclerView Adapter for OPDs
 * This adapter uses [ItemRecycleOpdsRootBinding] for item layout
 */
class ParentViewAdapter(
        private val allGroups: MutableList<Group> = ArrayList(),
    private val picasso: Picasso,
    private var isDefaultCoverSelected: Boolean
) :
        RecyclerView.Adapter<ParentViewAdapter.ViewHolder>() {

    /**
     * Shared by every nested list, so item views leaving one group can be reused in another.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRecycleOpdsRootBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        binding.parentRecycler.apply {
            setHasFixedSize(true)
            setRecycledViewPool(viewPool)

            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // This flag is only the value at creation; bind passes the current one each time.
            adapter = ChildViewAdapter(
                picasso = picasso,
                isDefaultCoverSelected = isDefaultCoverSelected,
                seeMoreListener = navigateToCatalog()
            ).apply {
                setHasStableIds(true)
            }
            context.resources.apply {
                val horizontalMargin =
                    getDimensionPixelSize(R.dimen.all_books_item_horizontal_margin)
                val verticalMargin =
                    getDimensionPixelSize(R.dimen.all_books_item_vertical_margin)
                addItemDecoration(HorizontalLayoutItemDecoration(verticalMargin, horizontalMargin))
            }
        }
        return ViewHolder(binding)
    }

    /**
     * Builds the see-more callback: it puts the tapped Catalog in a bundle under "catalogModel"
     * and navigates from the root feed to the category feed.
     */
    private fun navigateToCatalog(): (View, Catalog) -> Unit {
        return { view, feedModel ->
            val action = bundleOf("catalogModel" to feedModel)
            view.findNavController()
                .navigate(R.id.rootFeed_to_categoryFeed, action)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
            holder.bind(allGroups[position])


    /**
     * Replaces the groups in place and redraws every row; allGroups is the list given to the
     * constructor, so that list changes too.
     */
    fun setGroups(newGroups: List<Group>) {
        allGroups.clear()
        allGroups.addAll(newGroups)
        notifyDataSetChanged()
    }

    fun setDefaultCoverSelected(newValue: Boolean) {
        isDefaultCoverSelected = newValue
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = allGroups.size

    inner class ViewHolder(val binding: ItemRecycleOpdsRootBinding) :
            RecyclerView.ViewHolder(binding.root) {
        fun bind(group: Group) {
            binding.groupTitle.text = group.title
            // A group must have at least one link, because first() throws on an empty list.
            val catalog = Catalog(title = group.title, href = group.links.first().href)
            val parentAdapter = this@ParentViewAdapter
            (binding.parentRecycler.adapter as? ChildViewAdapter)?.setNewAdapterData(
                group.publications, catalog, parentAdapter.isDefaultCoverSelected
            )
        }
    }
}
