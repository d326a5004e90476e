package org.readium.r2.testapp.reader

import android.widget.ListView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.readium.r2.shared.publication.Locator
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.library.LibraryTestSupport.app
import org.readium.r2.testapp.library.LibraryTestSupport.books
import org.readium.r2.testapp.library.LibraryTestSupport.button
import org.readium.r2.testapp.library.LibraryTestSupport.findAll
import org.readium.r2.testapp.library.LibraryTestSupport.httpGet
import org.readium.r2.testapp.library.LibraryTestSupport.layOut
import org.readium.r2.testapp.library.LibraryTestSupport.openInReader
import org.readium.r2.testapp.library.LibraryTestSupport.startLibrary
import org.readium.r2.testapp.library.LibraryTestSupport.waitForBooks
import org.readium.r2.testapp.library.LibraryTestSupport.waitForEvent
import org.readium.r2.testapp.library.LibraryTestSupport.webView
import org.readium.r2.testapp.repositories.BookRepository
import org.readium.r2.testapp.repositories.account.StatisticsProvider
import org.readium.r2.testapp.analytics.workers.TrackPageTurnWorker
import org.readium.r2.testapp.analytics.workers.TrackReaderWorker
import org.readium.r2.testapp.library.LibraryTestSupport.runEnqueuedWork
import org.readium.r2.testapp.waitUntil
import org.readium.r2.testapp.registerVerifyAndLogIn
import org.robolectric.Shadows.shadowOf

/** Job 18: a downloaded book opens at its saved position; page turns are saved and counted, the outline moves, leaving reports the time. */
class ReaderTest : BackendTest() {
    @Test
    fun bookOpensAtItsSavedPositionAndAPageTurnIsSavedAndCounted() {
        registerVerifyAndLogIn("pagereader")
        val library = startLibrary().get()
        library.waitForBooks(3)
        val book = library.books().single { it.title == "Moon and Stars" }
        val repository = BookRepository.getInstance(app)
        runBlocking { repository.saveProgression(book.id, Locator("/OEBPS/page2.xhtml", "application/xhtml+xml")) }

        val controller = library.openInReader("Moon and Stars")
        val reader = controller.get()
        val page = { shadowOf(reader.webView()).lastLoadedUrl }
        waitUntil("the saved page") { page()?.endsWith("/OEBPS/page2.xhtml") == true }
        assertTrue(httpGet(page()!!).contains("Little stars shine around it."))

        reader.button("Next page").performClick()
        assertTrue(page()!!.endsWith("/OEBPS/page3.xhtml"))
        val saved = { runBlocking { repository.getBookById(book.id).currentLocator } }
        waitUntil("the saved progression") { saved()?.href == "/OEBPS/page3.xhtml" }
        assertEquals(0.6, saved()!!.locations.totalProgression!!, 1e-9)
        val statistics = StatisticsProvider.from(app)
        waitUntil("the local page count") { runBlocking { statistics.getCurrentUserStatistics().first()?.pagesTurned } == 1 }
        runEnqueuedWork<TrackPageTurnWorker>()
        assertEquals("Moon and Stars", waitForEvent("page_turn", "pagereader").single()["data"].let { (it as Map<*, *>)["book_name"] })

        // The outline lists the reading order; choosing an entry goes there.
        reader.button("Contents").performClick()
        waitUntil("the contents") { layOut(reader.window.decorView); findAll(reader.window.decorView).any { it is ListView && it.isShown && it.count == 5 } }
        val contents = findAll(reader.window.decorView).filterIsInstance<ListView>().single { it.isShown }
        contents.performItemClick(contents, 0, 0)
        waitUntil("the first page") { page()!!.endsWith("/OEBPS/page1.xhtml") && reader.webView().isShown }

        // Leaving the reader reports the reading time of the book.
        controller.pause()
        runEnqueuedWork<TrackReaderWorker>()
        waitUntil("the reader engagement event", timeoutMs = 20_000) {
            TestBackend.server.loggedEvents().any { it["username"] == "pagereader" && (it["data"] as Map<*, *>)["activity"] == "ReaderActivity" }
        }
    }
}
