/*
 * Holds a replaceable list of OPDS publications and binds each one to a tile showing its title and
 * a cover thumbnail loaded with Picasso. setPublications replaces the whole list and redraws every
 * tile. A tile click puts its publication in a Bundle and navigates to the book detail
 * destination. Picasso requests are cancelled when a holder is recycled, so a late image cannot
 * land in a reused tile.
 */
package org.readium.r2.testapp.opds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import org.readium.r2.shared.extensions.putPublication
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.opds.images
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.ItemRecycleOpdsCategoryBinding

/**
 * Grid of the publications of a category feed; a click opens the book detail.
 */
class CategoryFeedAdapter(
    private val picasso: Picasso
) : RecyclerView.Adapter<CategoryFeedAdapter.ViewHolder>() {

    /**
     * Copied from the caller's list in setPublications, so later changes to that list do not reach
     * the adapter.
     */
    private val publications = mutableListOf<Publication>()

    fun setPublications(newPublications: List<Publication>) {
        publications.clear()
        publications.addAll(newPublications)
        notifyDataSetChanged()
    }

    /**
     * Hashes the identifier, or the title when the identifier is null, so two publications with
     * the same identifier get the same id.
     */
    override fun getItemId(position: Int): Long =
        (publications[position].metadata.identifier ?: publications[position].metadata.title).hashCode().toLong()

    override fun getItemCount(): Int = publications.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemRecycleOpdsCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(publications[position])

    override fun onViewRecycled(holder: ViewHolder) {
        picasso.cancelRequest(holder.binding.coverImage)
        super.onViewRecycled(holder)
    }

    inner class ViewHolder(val binding: ItemRecycleOpdsCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(publication: Publication) {
            binding.title.text = publication.metadata.title
            binding.root.contentDescription = publication.metadata.title
            binding.root.setOnClickListener {
                val bundle = Bundle()
                bundle.putPublication(publication)
                it.findNavController().navigate(R.id.categoryFeed_to_bookDetail, bundle)
            }
            // Prefers the OPDS thumbnail link and otherwise takes the first image link; with
            // neither, the tile stays blank.
            val link = publication.linkWithRel("http://opds-spec.org/image/thumbnail")
                ?: publication.images.firstOrNull()
            // Cleared first so a recycled holder does not keep the previous publication's cover
            // while the new one loads, or when there is no link.
            binding.coverImage.setImageDrawable(null)
            link?.let {
                // fit() waits until the view has been measured and sizes the image to it; the tag
                // groups these requests, so they can be paused or cancelled together.
                picasso.load(it.href).fit().centerInside().tag("FeedThumbnailImages").into(binding.coverImage)
            }
        }
    }
}
