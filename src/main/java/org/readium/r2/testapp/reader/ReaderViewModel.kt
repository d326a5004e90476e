/*
 * Parses the reading order from the publication's JSON manifest into locators and keeps the
 * current index in LiveData, which ReaderActivity observes as a resolved URL. open must run first,
 * and only its first call has any effect. Each move checks the index, updates it, then in a
 * coroutine saves the progression, reports page turns, records the book for completion and may
 * report completion. Bookmarks and highlights are stored for the current item with a locator whose
 * progression numbers come from the item's position.
 */
package org.readium.r2.testapp.reader

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import java.net.URL
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.testapp.analytics.AnalyticsManager
import org.readium.r2.testapp.db.BookDbModel
import org.readium.r2.testapp.db.LocalDatabase
import org.readium.r2.testapp.domain.model.Bookmark
import org.readium.r2.testapp.domain.model.Highlight
import org.readium.r2.testapp.repositories.BookRepository
import org.readium.r2.testapp.statistics.usecases.UpdatePagesTurnedUseCaseImpl
import org.readium.r2.testapp.utils.extensions.id

/**
 * The publication open in [ReaderActivity], one page per reading-order item. Each move saves the
 * progression; page turns, completion and reading time are reported for the book.
 */
class ReaderViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Its initialization is what isOpen tests, so it is set only by open.
     */
    lateinit var publication: Publication
        private set
    /**
     * Stays -1 until open.
     */
    var bookId: Long = -1
        private set
    private lateinit var baseUrl: URL

    /** One locator per reading-order item, in reading order. */
    var readingOrder: List<Locator> = emptyList()
        private set

    private val currentIndex = MutableLiveData<Int>()
    /**
     * map runs only once currentIndex has a value, which open sets after baseUrl. The leading
     * slash is removed so the href resolves under the base path: with a base ending in /pub/, href
     * /ch1.xhtml would resolve to the host root, while ch1.xhtml resolves to /pub/ch1.xhtml.
     */
    val currentUrl: LiveData<String> = currentIndex.map { URL(baseUrl, readingOrder[it].href.removePrefix("/")).toString() }

    private val repository = BookRepository.getInstance(application)
    private val analyticsManager = AnalyticsManager.getInstance(application)
    private val pagesTurnedUseCase = UpdatePagesTurnedUseCaseImpl.from(application)
    private val database = LocalDatabase.getInstance(application)
    /**
     * Filled asynchronously by open, so it can still be null on the first move; go then fetches
     * the book itself.
     */
    private var book: BookDbModel? = null
    /**
     * Keeps the completion event to at most once per view model.
     */
    private var isCompletionTracked = false

    val isOpen: Boolean get() = this::publication.isInitialized

    fun open(publication: Publication, bookId: Long, baseUrl: URL, initialLocator: Locator?) {
        // A repeated call, as from a recreated activity, keeps the existing book and position.
        if (isOpen) return
        this.publication = publication
        this.bookId = bookId
        this.baseUrl = baseUrl
        readingOrder = readingOrderOf(publication)
        viewModelScope.launch { book = repository.getBookById(bookId) }
        // With an empty reading order the index stays unset, nothing loads, and every move is
        // rejected by go.
        if (readingOrder.isNotEmpty()) {
            // No matching href, including a null locator, gives -1, which is raised to 0, the
            // first item.
            currentIndex.value = readingOrder.indexOfFirst { it.href == initialLocator?.href }.coerceAtLeast(0)
        }
    }

    /**
     * With no index yet, -1 + 1 goes to item 0.
     */
    fun goForward(): Boolean = go((currentIndex.value ?: -1) + 1, isPageTurn = true)

    /**
     * With no index yet, 1 - 1 goes to item 0.
     */
    fun goBackward(): Boolean = go((currentIndex.value ?: 1) - 1, isPageTurn = true)

    /**
     * An href not in the reading order gives -1, which go rejects.
     */
    fun go(locator: Locator): Boolean = go(readingOrder.indexOfFirst { it.href == locator.href }, isPageTurn = false)

    private fun go(index: Int, isPageTurn: Boolean): Boolean {
        // Out of range, e.g. goForward on the last item, returns false and saves nothing.
        if (index !in readingOrder.indices) return false
        currentIndex.value = index
        val locator = locatorAt(index)
        viewModelScope.launch {
            repository.saveProgression(bookId, locator)
            val current = book ?: repository.getBookById(bookId).also { book = it }
            // Events and the completion question take the book's numeric id, as the download event does.
            val id = current.identifier.id.orEmpty()
            if (isPageTurn) {
                analyticsManager.trackPageTurn(current.title, id)
                pagesTurnedUseCase.updatePageTurn()
            }
            // Runs on every move, including outline jumps, not only on page turns.
            repository.addBookToComplete(id, locator)
            // With 10 items, index 7 gives 8 / 10 = 0.8, so reaching the eighth item reports
            // completion.
            if (!isCompletionTracked && (locator.locations.totalProgression ?: 0.0) >= 0.8) {
                isCompletionTracked = true
                analyticsManager.trackBookCompletion(current.title, id, locator)
            }
        }
        return true
    }

    /**
     * Synthetic positions: with 5 items, index 2 gives position 3 and totalProgression 0.6, and
     * progression within the item is always 0.
     */
    private fun locatorAt(index: Int) = readingOrder[index].copy(
        locations = Locator.Locations(progression = 0.0, position = index + 1, totalProgression = (index + 1).toDouble() / readingOrder.size)
    )

    /** Bookmarks the page shown; a second bookmark at the same location replaces the first. */
    fun addBookmark() {
        // Does nothing while no page is shown.
        val index = currentIndex.value ?: return
        val locator = locatorAt(index)
        viewModelScope.launch {
            // The stored location is only the locations JSON; OutlineListFragment.locator()
            // recombines it with href, type and title.
            database.bookmarkDao().insertBookmark(
                Bookmark(
                    creationDate = System.currentTimeMillis(),
                    bookId = bookId,
                    publicationId = publication.metadata.identifier.orEmpty(),
                    resourceIndex = index.toLong(),
                    resourceHref = locator.href,
                    resourceType = locator.type,
                    resourceTitle = locator.title ?: locator.href,
                    location = locator.toJSON().getJSONObject("locations").toString(),
                    locatorText = "{}"
                )
            )
        }
    }

    /** Highlights [selection], the text selected in the page shown. */
    fun addHighlight(selection: String) {
        // Does nothing while no page is shown.
        val index = currentIndex.value ?: return
        val locator = locatorAt(index)
        viewModelScope.launch {
            // The text is wrapped as a JSON object under the key highlight, which
            // OutlineListFragment reads back for its label.
            database.highlightDao().insertHighlight(
                Highlight(
                    creationDate = System.currentTimeMillis(),
                    bookId = bookId,
                    style = Highlight.Style.HIGHLIGHT,
                    href = locator.href,
                    type = locator.type,
                    title = locator.title,
                    totalProgression = locator.locations.totalProgression ?: 0.0,
                    locations = locator.toJSON().getJSONObject("locations").toString(),
                    text = JSONObject().put("highlight", selection).toString()
                )
            )
        }
    }

    /** Reports the time since the reader was resumed. */
    fun trackReadingTime() {
        // Skipped while the book has not been loaded yet.
        book?.let { analyticsManager.trackReaderActivity(it.identifier.id.orEmpty()) }
    }

    private fun readingOrderOf(publication: Publication): List<Locator> {
        // A missing manifest or readingOrder array gives an empty list; type defaults to XHTML,
        // and title uses has() because optString would give "" instead of null.
        val items = JSONObject(publication.jsonManifest ?: "{}").optJSONArray("readingOrder") ?: JSONArray()
        return (0 until items.length()).map { i ->
            val link = items.getJSONObject(i)
            Locator(
                href = link.getString("href"),
                type = link.optString("type", "application/xhtml+xml"),
                title = if (link.has("title")) link.getString("title") else null
            )
        }
    }
}
