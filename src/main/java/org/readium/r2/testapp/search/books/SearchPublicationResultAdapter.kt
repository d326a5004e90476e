/*
 * Shows search-result publications as rows in a RecyclerView. ListAdapter diffs each submitted
 * list using PublicationListDiff. onCreateViewHolder inflates a row, and onBindViewHolder passes
 * the publication at that position to PublicationViewHolder.bind. bind fills in the text fields
 * and starts a Picasso cover load, whose callback hides or shows the overlay title. When a row is
 * recycled, cleanup cancels its pending load and makes the title visible again, so a reused row
 * does not receive an earlier row's image.
 */
package org.readium.r2.testapp.search.books

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import org.readium.r2.shared.publication.Contributor
import org.readium.r2.shared.publication.Metadata
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.opds.images
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.ItemSearchBookBinding
import org.readium.r2.testapp.utils.extensions.mapNumericLevelToDisplayLevel
import org.readium.r2.testapp.utils.extensions.toFormattedLanguageString

/**
 * An adapter used to show a list of Readium 2 Publications in a [RecyclerView].
 *
 * @param itemListener function taking the view and publication, called when an item is clicked
 */
class SearchPublicationResultAdapter(
    private val picasso: Picasso,
    private var itemListener: (View, Publication) -> Unit
) :
    ListAdapter<Publication, RecyclerView.ViewHolder>(AsyncDifferConfig.Builder(PublicationListDiff()).build()) {

    init {
        // Stable ids come from getItemId below, which lets RecyclerView match rows across list
        // updates.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ItemSearchBookBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PublicationViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val publication = getItem(position)
        val context = holder.itemView.context
        (holder as PublicationViewHolder).bind(context, publication)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as PublicationViewHolder).cleanup()
    }

    override fun getItemId(position: Int): Long {
        // The id is the identifier's hashCode widened to Long; a publication without an identifier
        // gets 0L.
        return getItem(position).metadata.identifier?.hashCode()?.toLong() ?: 0L
    }

    private fun contributorsToString(contributors: List<Contributor>): String {
        // For example, authors named A and B give "A, B", and an empty list gives an empty string.
        return contributors.joinToString(separator = ", ") {
            it.name
        }
    }

    private fun loadCoverFromPublication(
        imageView: ImageView,
        publication: Publication,
        titleView: TextView
    ) {
        // A thumbnail link is preferred; otherwise the first OPDS image is used; with neither, the
        // view is cleared.
        val coverLink = publication.linkWithRel("http://opds-spec.org/image/thumbnail")
        if (coverLink != null) {
            loadCover(imageView, coverLink.href, titleView)
        } else {
            val cover = publication.images.firstOrNull()
            if (cover != null) {
                loadCover(imageView, cover.href, titleView)
            } else {
                // Cancelling first stops an in-flight request for this reused view from filling it
                // after it is cleared.
                picasso.cancelRequest(imageView)
                imageView.setImageDrawable(null)
            }
        }
    }

    private fun loadCover(view: ImageView, imageRef: String, title: TextView) {
        // The placeholder shows while loading, fit defers the load until the view has a size, and
        // the tag groups these requests in Picasso.
        picasso.load(imageRef)
            .placeholder(R.drawable.book_cover_background)
            .fit()
            .centerInside()
            .tag("FeedThumbnailImages")
            .into(view, object : Callback.EmptyCallback() {
                override fun onSuccess() {
                    title.visibility = View.GONE
                }

                override fun onError() {
                    title.visibility = View.VISIBLE
                }
            })
    }

    inner class PublicationViewHolder(
        private val binding: ItemSearchBookBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // bindingAdapterPosition is read at click time, so it reflects the row's current
                // position rather than its position when it was bound.
                itemListener(it, getItem(bindingAdapterPosition))
            }
        }

        fun bind(context: Context, publication: Publication) {
            val metadata = publication.metadata

            binding.bookTitle.text = metadata.title
            binding.coverTitle.apply {
                // The overlay title is reset to visible on each bind because an earlier successful
                // load on this holder may have hidden it.
                visibility = View.VISIBLE
                text = metadata.title
            }
            binding.author.text = contributorsToString(metadata.authors)
            binding.level.text = metadata.level?.mapNumericLevelToDisplayLevel(context)
            binding.bookLanguage.text = metadata.languages.toFormattedLanguageString()
            setContentDescriptions(metadata)

            loadCoverFromPublication(binding.coverImage, publication, binding.coverTitle)
        }

        private fun setContentDescriptions(metadata: Metadata) {
            // A non-breaking space as the title's content description
            binding.bookTitle.contentDescription = "\u00a0"
            binding.coverImage.contentDescription = metadata.title
        }

        /**
         * Call before this view holder is recycled.
         */
        fun cleanup() {
            picasso.cancelRequest(binding.coverImage)
            // The title is restored so that a recycled holder starts with its text overlay shown.
            binding.coverTitle.visibility = View.VISIBLE
        }
    }

    private class PublicationListDiff : DiffUtil.ItemCallback<Publication>() {
        /**
         * Items with equal identifiers are treated as the same item; two null identifiers also
         * match.
         */
        override fun areItemsTheSame(oldItem: Publication, newItem: Publication) =
            oldItem.metadata.identifier == newItem.metadata.identifier

        override fun areContentsTheSame(oldItem: Publication, newItem: Publication) =
            oldItem.jsonManifest == newItem.jsonManifest
    }
}
