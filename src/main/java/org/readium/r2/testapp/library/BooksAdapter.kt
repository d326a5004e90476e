/*
 * Feeds a RecyclerView of stored books, drawing each one as a grid cell or a list row depending on
 * isGridModeSelected, and lets the rows be narrowed by a text search on title or author. Two lists
 * back it: books holds the rows currently shown, and allBooks is the full set that every search
 * starts from; setBooks replaces both. Both holders bind through shared helpers that load the
 * cover, set accessibility text and choose which of the new label, finished label or progress bar
 * is visible. Clicks and long clicks on a row go to the RecyclerViewClickListener with the row's
 * adapter position, and getBookAt turns that position back into a book.
 */
package org.readium.r2.testapp.library

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import java.util.Locale
import org.readium.r2.shared.publication.Locator
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.ItemRecycleLibraryGridBinding
import org.readium.r2.testapp.databinding.ItemRecycleLibraryListBinding
import org.readium.r2.testapp.db.BookDbModel
import org.readium.r2.testapp.utils.ImageUtils
import org.readium.r2.testapp.utils.extensions.formatLanguages
import org.readium.r2.testapp.utils.extensions.mapNumericLevelToDisplayLevel

class BooksAdapter(
    private var books: MutableList<BookDbModel> = mutableListOf(),
    var isGridModeSelected: Boolean,
    private val itemListener: RecyclerViewClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    companion object {
        /**
         * Progress thresholds in whole percent: 0 or less shows the new label, 80 or more shows
         * the finished label, and anything between shows the progress bar.
         */
        private const val NEW_BOOK_PERCENTAGE = 0
        private const val COMPLETED_BOOK_PERCENTAGE = 80
        const val BOOK_LIST_VIEW_HOLDER = 2
        const val BOOK_GRID_VIEW_HOLDER = 1

    }

    /**
     * Unfiltered copy of the books; the filter always reads from here, so a search that narrowed
     * books can be widened again.
     */
    private val allBooks = mutableListOf<BookDbModel>()

    /**
     * Copies the constructor's books so that a search run before any setBooks call still has data
     * to match.
     */
    init {
        allBooks.addAll(books)
    }

    /**
     * The type depends only on the mode flag and not on the position, so every row uses the same
     * layout; rows that already exist change layout only when RecyclerView asks for their type
     * again.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isGridModeSelected) {
            BOOK_GRID_VIEW_HOLDER
        } else {
            BOOK_LIST_VIEW_HOLDER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            BOOK_GRID_VIEW_HOLDER -> {
                val binding = ItemRecycleLibraryGridBinding.inflate(inflater, parent, false)
                BookGridViewHolder(binding)
            }
            else -> {
                val binding = ItemRecycleLibraryListBinding.inflate(inflater, parent, false)
                BookListViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val book = books[position]
        val context: Context = viewHolder.itemView.context
        // Dispatches on the holder's own type rather than the current flag, because the holder's
        // layout was fixed when it was created.
        when (viewHolder.itemViewType) {
            BOOK_GRID_VIEW_HOLDER -> {
                val gridViewHolder = viewHolder as BookGridViewHolder
                gridViewHolder.bind(context, book)
            }

            BOOK_LIST_VIEW_HOLDER -> {
                val listViewHolder = viewHolder as BookListViewHolder
                listViewHolder.bind(context, book)
            }
        }
    }

    override fun getItemCount(): Int {
        return books.size
    }

    /**
     * Both lists become copies of the argument, so the caller's list is not shared and any active
     * search is dropped until the filter runs again.
     */
    fun setBooks(books: List<BookDbModel>) {
        this.books = books.toMutableList()
        allBooks.clear()
        allBooks.addAll(books)
        notifyDataSetChanged()
    }

    /**
     * The position indexes the displayed, possibly filtered, list, which matches the positions the
     * click listener receives.
     */
    fun getBookAt(position: Int): BookDbModel {
        return books[position]
    }

    private fun setCoverImage(context: Context, coverName: String?, targetView: ImageView) {

        // The default cover is set first so that a recycled view never keeps an earlier book's
        // cover while loading, or when cover is null.
        targetView.setImageResource(R.drawable.default_book_cover)
        coverName?.let {
            val imageFile = ImageUtils.getImageFileFromStorage(context, it)
            Picasso.with(context).load(imageFile).into(targetView)
        }
    }

    private fun configureProgressAndSetVisibility(
        currentLocator: Locator?, progressBar: ProgressBar, newBookView: View, finishedBookView: View
    ) {

        val bookProgression = configureProgressBar(currentLocator, progressBar)
        if (bookProgression <= NEW_BOOK_PERCENTAGE) {
            finishedBookView.visibility = View.INVISIBLE
            newBookView.visibility = View.VISIBLE
            progressBar.visibility = View.INVISIBLE
        } else if (bookProgression >= COMPLETED_BOOK_PERCENTAGE) {
            finishedBookView.visibility = View.VISIBLE
            newBookView.visibility = View.INVISIBLE
            progressBar.visibility = View.INVISIBLE
        } else {
            finishedBookView.visibility = View.INVISIBLE
            newBookView.visibility = View.INVISIBLE
            progressBar.visibility = View.VISIBLE
        }
    }

    private fun configureProgressBar(currentLocator: Locator?, progressBar: ProgressBar): Int {
        val progress = calculateProgress(currentLocator)
        progressBar.progress = progress
        return progress
    }

    private fun calculateProgress(locator: Locator?): Int {
        // totalProgression is a fraction; for example, 0.456 × 100 = 45.6 and toInt truncates it
        // to 45. A missing locator or progression gives 0, which counts as a new book.
        return ((locator?.locations?.totalProgression ?: 0.0) * 100).toInt()
    }

    override fun getFilter(): Filter {
        return booksFilter
    }

    /**
     * Appends to the caller's list. The pattern must already be lowercased and trimmed, because
     * only the book fields are lowercased here.
     */
    private fun filterBooks(filterPattern: String, filteredList: MutableList<BookDbModel>) {
        val filteredBooks = allBooks.filter { book ->
            isMatchingTitle(book, filterPattern) || isMatchingAuthor(book, filterPattern)
        }
        filteredList.addAll(filteredBooks)
    }

    private fun isMatchingAuthor(book: BookDbModel, filterPattern: String): Boolean {
        // A book with no author never matches on author.
        return book.author?.lowercase()?.contains(filterPattern) ?: false
    }

    private fun isMatchingTitle(book: BookDbModel, filterPattern: String): Boolean {
        return book.title.lowercase().contains(filterPattern)
    }

    private fun setContentDescriptions(
        binding: ItemRecycleLibraryListBinding,
        book: BookDbModel
    ) {
        // Replaces what accessibility services read for the title text with a no-break space, and
        // leaves the title to the cover image's description set below.
        binding.bookTitle.contentDescription = '\u00A0'.toString()
        if (book.title.isNotEmpty()) {
            // An empty title leaves whatever description the layout already gives the cover.
            binding.coverImage.contentDescription = book.title
        }
    }

    private fun setContentDescriptions(
        binding: ItemRecycleLibraryGridBinding,
        book: BookDbModel
    ) {
        if (book.title.isNotEmpty()) {
            binding.coverImage.contentDescription = book.title
        }
    }

    /**
     * View Holder for list mode
     */
    inner class BookListViewHolder(val binding: ItemRecycleLibraryListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The listeners are registered once for each holder, and bindingAdapterPosition is read at
         * click time, so it reflects the row's current position after filtering. It can be
         * RecyclerView.NO_POSITION while the item is being removed.
         */
        init {
            binding.root.setOnClickListener {
                itemListener.recyclerViewListClicked(
                    it,
                    this.bindingAdapterPosition
                )
            }
            binding.root.setOnLongClickListener {
                itemListener.recyclerViewListLongClicked(
                    it,
                    this.bindingAdapterPosition
                )
                // Returning true consumes the long press, so a normal click does not also fire.
                true
            }
        }

        /**
         * List rows also fill in title, author, level and language text; grid cells show only the
         * cover and progress.
         */
        fun bind(context: Context, book: BookDbModel) {
            binding.bookTitle.text = book.title
            binding.author.text = book.author
            // A null level sets null text, which leaves the view empty.
            binding.level.text = book.level?.mapNumericLevelToDisplayLevel(context)
            binding.bookLanguage.text = formatLanguages(book.language)

            setContentDescriptions(binding, book)
            setCoverImage(context, book.cover, binding.coverImage)
            configureProgressAndSetVisibility(
                book.currentLocator, binding.bookProgress, binding.labelNew, binding.labelFinished
            )
        }
    }

    /**
     * View Holder for grid mode
     */
    inner class BookGridViewHolder(val binding: ItemRecycleLibraryGridBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                itemListener.recyclerViewListClicked(
                    it,
                    this.bindingAdapterPosition
                )
            }
            binding.root.setOnLongClickListener {
                itemListener.recyclerViewListLongClicked(
                    it,
                    this.bindingAdapterPosition
                )
                true
            }
        }

        fun bind(
            context: Context,
            book: BookDbModel
        ) {
            setContentDescriptions(binding, book)
            setCoverImage(context, book.cover, binding.coverImage)
            configureProgressAndSetVisibility(
                book.currentLocator,
                binding.bookProgress,
                binding.labelNew,
                binding.labelFinished
            )
        }
    }

    /**
     * android.widget.Filter runs performFiltering on a worker thread and publishResults on the
     * main thread, so the displayed list changes only on the main thread.
     */
    private val booksFilter: Filter = object : Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults {

            val filteredList = mutableListOf<BookDbModel>()
            // A null or empty query restores every book from allBooks.
            if (charSequence.isNullOrEmpty()) {
                filteredList.addAll(allBooks)
            } else {
                // The text is lowercased and then trimmed, so "  Dune " becomes "dune" and matches
                // anywhere in a title or author.
                val filterPattern = charSequence.toString().lowercase(Locale.ROOT).trim()
                filterBooks(filterPattern, filteredList)
            }

            val filterResults = FilterResults()
            filterResults.values = filteredList
            return filterResults
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            // Changes books in place, so getBookAt and getItemCount report the filtered rows until
            // the next search or setBooks call.
            books.clear()
            books.addAll(filterResults?.values as MutableList<BookDbModel>)
            notifyDataSetChanged()
        }
    }

    /**
     * Receives the tapped row's view and its adapter position for both short and long presses.
     */
    interface RecyclerViewClickListener {
        fun recyclerViewListClicked(v: View, position: Int)
        fun recyclerViewListLongClicked(v: View, position: Int)
    }
}
