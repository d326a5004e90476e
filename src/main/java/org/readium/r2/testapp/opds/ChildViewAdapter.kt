/*
 * Shows a catalog's publications as a row in a RecyclerView, followed by one trailing "See more"
 * item. The adapter keeps a mutable publication list, the current catalog and a cover flag, and
 * setNewAdapterData replaces all three before redrawing. Positions below the list size become
 * PublicationHolder rows and the position equal to the list size becomes the SeeMoreHolder, so an
 * empty list still shows one "See more" item. Publication rows load covers through Picasso and
 * open the book detail screen on click. Recycled rows cancel their pending image request so a
 * reused view does not get a stale cover.
 */
package org.readium.r2.testapp.opds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import org.readium.r2.shared.extensions.putPublication
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.opds.images
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.ItemRecycleOpdsBinding
import org.readium.r2.testapp.databinding.ItemRecycleSeeMoreBinding
import org.readium.r2.testapp.domain.model.Catalog

import timber.log.Timber

/**
 * Adapter powering child views(A view embedded in another view)
 */
class ChildViewAdapter(
    private val allPublications: MutableList<Publication> = mutableListOf(),
    private var catalog: Catalog? = null,
    private val picasso: Picasso,
    private var isDefaultCoverSelected: Boolean,
    private val seeMoreListener: (View, Catalog) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val STABLE_ID_APPENDAGE = "SEE_MORE"
        /**
         * Number of slots added after the publications, used both for the item count and to step
         * back from the "See more" position to the last publication.
         */
        private const val EXTRA_COUNT = 1
        private const val PUBLICATION_VIEW_HOLDER = 1
        private const val SEE_MORE_VIEW_HOLDER = 2
    }

    /**
     * For a non-empty list, every position except the one equal to the list size is a publication;
     * with 3 publications, positions 0 to 2 are publications and 3 is "See more". An empty list
     * makes every position "See more".
     */
    override fun getItemViewType(position: Int) =
        if (allPublications.isNotEmpty() && (position in 0 until allPublications.size - 1 || position != allPublications.size)) {
            PUBLICATION_VIEW_HOLDER
        } else {
            SEE_MORE_VIEW_HOLDER
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            PUBLICATION_VIEW_HOLDER -> {
                PublicationHolder((ItemRecycleOpdsBinding.inflate(inflater, parent, false)))
            }
            SEE_MORE_VIEW_HOLDER -> {
                SeeMoreHolder(ItemRecycleSeeMoreBinding.inflate(inflater, parent, false))
            }
            // Default(Return value if none of the above conditionals satisfies)
            else -> {
                // Falls back to a publication row for any view type other than the two defined
                // here.
                PublicationHolder((ItemRecycleOpdsBinding.inflate(inflater, parent, false)))
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return if (allPublications.isEmpty()) {
            // Return a pseudo unique ID: (Current time in ms + STABLE_ID_APPENDAGE).hashCode()
            generatePseudoUniqueId(position)
        } else if(position in 0..(allPublications.size - 1)) {
            // The ID comes from the publication's identifier, so the same book keeps the same ID
            // after setNewAdapterData.
            allPublications[position].metadata.identifier.hashCode().toLong()
        } else {
            generatePseudoUniqueId(position)
        }
    }

    private fun generatePseudoUniqueId(position: Int): Long {
        return try {
            // With no publications, the ID is derived from the current time, so it differs between
            // calls made at different milliseconds.
            if(allPublications.isEmpty()) (System.currentTimeMillis().toString() + STABLE_ID_APPENDAGE).hashCode().toLong()
            else ((allPublications[position-EXTRA_COUNT].metadata.identifier ?: System.currentTimeMillis().toString()) + STABLE_ID_APPENDAGE).hashCode().toLong()
        } catch (error: Exception) {
            // Any failure, such as an index outside the list, is logged and yields ID 0.
            Timber.e(error)
            0L
        }
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (viewHolder.itemViewType) {
            PUBLICATION_VIEW_HOLDER -> {
                // Positions map directly to list indexes because the "See more" item comes after
                // all publications.
                val publication = allPublications[position]
                (viewHolder as PublicationHolder).bind(publication)
            }
            SEE_MORE_VIEW_HOLDER -> {
                (viewHolder as SeeMoreHolder).bind(catalog)
            }
        }
    }

    fun setNewAdapterData(newPublications: List<Publication>, seeMoreCatalog: Catalog, newDefaultCoverValue: Boolean) {
        // Clears and refills the same list instead of replacing it, so the constructor-supplied
        // list object is what the adapter keeps reading.
        allPublications.clear()
        allPublications.addAll(newPublications)
        catalog = seeMoreCatalog
        isDefaultCoverSelected = newDefaultCoverValue
        // Redraws every row, because the list, the catalog and the cover flag may all have changed
        // at once.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Return a +1 of publications count because "See more" should not be presented instead of a publication
        return allPublications.size + EXTRA_COUNT
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Only publication rows hold Picasso requests that need cancelling.
        if (holder.itemViewType == PUBLICATION_VIEW_HOLDER) {
            (holder as? PublicationHolder)?.cleanup()
        }

        super.onViewRecycled(holder)
    }

    inner class PublicationHolder(val binding: ItemRecycleOpdsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(publication: Publication) {
            /**
             * Set the book title as Desc to be read out in Talkback
             */
            setTitle(publication.metadata.title)

            setItemClickListener(publication)

            val coverImageView = binding.coverImageView
            val title = binding.title
            loadImageFromPublication(publication, coverImageView, title)
        }

        private fun setTitle(title: String?) {
            /**
             * Set the book title if cover is not available
             */
            binding.title.text = title
            binding.title.visibility = View.VISIBLE

            /**
             * Set the book title as Desc to be read out in Talkback
             */
            binding.root.contentDescription = title
        }

        private fun setItemClickListener(publication: Publication) {
            /**
             * Set click listener on entire publication container
             */
            binding.root.setOnClickListener {
                val bundle = Bundle()
                bundle.putPublication(publication)
                // Navigates to book detail with the publication packed into the argument bundle.
                it.findNavController().navigate(R.id.rootFeed_to_bookDetail, bundle)
            }
        }

        private fun loadImageFromPublication(publication: Publication, imageTarget: ImageView, titleView: TextView) {
            // Prefer the thumbnail link, otherwise fall back to the first image link
            publication.linkWithRel("http://opds-spec.org/image/thumbnail")?.let { link ->
                loadCover(imageTarget, link.href, titleView)
            } ?: run {
                publication.images.firstOrNull()?.let { link ->
                    loadCover(imageTarget, link.href, titleView)
                } ?: run {
                    // With no image link, any pending load is cancelled and the image is cleared,
                    // so a reused view does not keep a previous book's cover.
                    picasso.cancelRequest(imageTarget)
                    imageTarget.setImageDrawable(null)
                }
            }
        }

        private fun loadCover(view: ImageView, imageRef: String, title: TextView) {
            picasso
                .load(imageRef)
                .fit()
                .centerInside()
                .tag("FeedThumbnailImages")
                .into(view, object : Callback.EmptyCallback() {
                    override fun onSuccess() {
                        // INVISIBLE rather than GONE hides the title behind the cover while
                        // keeping its layout space.
                        title.visibility = View.INVISIBLE
                    }

                    override fun onError() {
                        title.visibility = View.VISIBLE
                    }
                })
        }

        fun cleanup() {
            val coverImageView = binding.coverImageView
            picasso.cancelRequest(coverImageView)
            // Restores the title so a reused row starts in the no-cover state.
            binding.title.visibility = View.VISIBLE
        }
    }

    inner class SeeMoreHolder(binding: ItemRecycleSeeMoreBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Reads the adapter's current catalog when the click happens rather than the one
            // passed to bind, and does nothing while it is null.
            binding.root.setOnClickListener { view ->
                catalog?.let {
                    seeMoreListener.invoke(view, it)
                }
            }
        }

        fun bind(catalog: Catalog?) {
            catalog?.let {
                /**
                 * Use `itemView` to set the content description directly on the root view.
                 */
                itemView.contentDescription = itemView.context.getString(R.string.see_more_label) + " " + it.title
            }
        }
    }
}
