/*
 * Drives the reader against the test backend. The first test seeds a saved position, then follows
 * page turns, the saved progression, local and backend page counts, a bookmark, a highlight,
 * outline navigation and the engagement event sent when the reader is left. The second test
 * rewrites one book as licence-protected and deletes another book's file. For both, the options
 * sheet must show a message and no activity may start. Each test logs in its own user, so backend
 * events can be filtered by username. Shared state comes through the BookRepository and
 * LocalDatabase singletons obtained from app.
 */
package org.readium.r2.testapp.reader

import android.view.View
import android.widget.ListView
import androidx.viewpager2.widget.ViewPager2
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.readium.r2.shared.publication.Locator
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.db.LocalDatabase
import org.readium.r2.testapp.library.BookOptionsBottomSheet
import org.readium.r2.testapp.library.LibraryTestSupport.app
import org.readium.r2.testapp.library.LibraryTestSupport.chooseBookOption
import org.readium.r2.testapp.library.LibraryTestSupport.books
import org.readium.r2.testapp.library.LibraryTestSupport.button
import org.readium.r2.testapp.library.LibraryTestSupport.findAll
import org.readium.r2.testapp.library.LibraryTestSupport.httpGet
import org.readium.r2.testapp.library.LibraryTestSupport.layOut
import org.readium.r2.testapp.library.LibraryTestSupport.openInReader
import org.readium.r2.testapp.library.LibraryTestSupport.shownFragment
import org.readium.r2.testapp.library.LibraryTestSupport.startLibrary
import org.readium.r2.testapp.library.LibraryTestSupport.visibleText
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

/**
 * A downloaded book opens at its saved position; page turns are saved and counted, bookmarks and highlights
 * are stored, the outline moves, leaving reports the time. A book that cannot be opened says why.
 */
class ReaderTest : BackendTest() {
    @Test
    fun bookOpensAtItsSavedPositionAndAPageTurnIsSavedAndCounted() {
        registerVerifyAndLogIn("pagereader")
        val library = startLibrary().get()
        library.waitForBooks(3)
        val book = library.books().single { it.title == "Moon and Stars" }
        val repository = BookRepository.getInstance(app)
        // The progression is stored before the reader is opened, so the first page the reader
        // loads is expected to be page 2 rather than the start of the book.
        runBlocking { repository.saveProgression(book.id, Locator("/OEBPS/page2.xhtml", "application/xhtml+xml")) }

        val controller = library.openInReader("Moon and Stars")
        val reader = controller.get()
        // A lambda rather than a value, so each call reads the URL most recently loaded into the
        // web view through its Robolectric shadow.
        val page = { shadowOf(reader.webView()).lastLoadedUrl }
        waitUntil("the saved page") { page()?.endsWith("/OEBPS/page2.xhtml") == true }
        // Fetching the URL checks that the served content is right, not just the address.
        assertTrue(httpGet(page()!!).contains("Little stars shine around it."))

        // Two quick turns each count.
        reader.button("Next page").performClick()
        // Starting from page 2, the two turns are expected to land on page 4.
        reader.button("Next page").performClick()
        assertTrue(page()!!.endsWith("/OEBPS/page4.xhtml"))
        val saved = { runBlocking { repository.getBookById(book.id).currentLocator } }
        waitUntil("the saved progression") { saved()?.href == "/OEBPS/page4.xhtml" }
        // 0.8 matches page 4 of the five pages the outline lists below (4 / 5). The 1e-9 tolerance
        // absorbs floating-point rounding.
        assertEquals(0.8, saved()!!.locations.totalProgression!!, 1e-9)
        val statistics = StatisticsProvider.from(app)
        // The local count must reach 2, one per turn, before the queued tracking jobs are run.
        waitUntil("the local page count") { runBlocking { statistics.getCurrentUserStatistics().first()?.pagesTurned } == 2 }
        // Runs two queued page-turn jobs, then waits for two "page_turn" events from this user at
        // the backend, each naming the book.
        runEnqueuedWork<TrackPageTurnWorker>(2)
        assertEquals(listOf("Moon and Stars", "Moon and Stars"), waitForEvent("page_turn", "pagereader", 2).map { (it["data"] as Map<*, *>)["book_name"] })

        // A bookmark added twice at one place is stored once; the selected text is stored as a highlight.
        reader.button("Add bookmark").performClick()
        reader.button("Add bookmark").performClick()
        reader.button("Highlight").performClick()
        // Answers the web view's pending JavaScript callback with a JSON string literal, as if the
        // page had returned the selection "Little stars". The stored text wraps it in a JSON
        // object under "highlight".
        shadowOf(reader.webView()).lastEvaluatedJavascriptCallback.onReceiveValue("\"Little stars\"")
        val database = LocalDatabase.getInstance(app)
        // singleOrNull is null for zero or several highlights, so the wait also requires that
        // exactly one was stored.
        waitUntil("the highlight") { runBlocking { database.highlightDao().getHighlightsForBook(book.id).first() }.singleOrNull()?.text == "{\"highlight\":\"Little stars\"}" }

        // The outline lists the chapters by the titles of the book's table of contents; choosing one goes there.
        val outline = { tab: Int, items: List<String> ->
            reader.button("Contents").performClick()
            var list: ListView? = null
            waitUntil("the outline's $items") {
                // Laying out on every pass keeps isShown and the list items current while the
                // outline builds.
                layOut(reader.window.decorView)
                // Expects exactly one ViewPager2 and switches it to the wanted tab without
                // animation, only when it is elsewhere.
                findAll(reader.window.decorView).filterIsInstance<ViewPager2>().single().takeIf { it.currentItem != tab }?.setCurrentItem(tab, false)
                // Takes the first shown ListView whose items equal the expected list in order. A
                // null result keeps the wait going.
                list = findAll(reader.window.decorView).filterIsInstance<ListView>()
                    .firstOrNull { l -> l.isShown && (0 until l.count).map { l.getItemAtPosition(it) } == items }
                list != null
            }
            list!!
        }
        // Tab 0 holds the contents, expected as "Page 1" through "Page 5".
        val contents = outline(0, (1..5).map { "Page $it" })
        contents.performItemClick(contents, 0, 0)
        // Also waits for the web view to be shown again, so the outline has closed before the next
        // step.
        waitUntil("the first page") { page()!!.endsWith("/OEBPS/page1.xhtml") && reader.webView().isShown }

        // The Bookmarks tab lists the bookmark, which takes the reader back to its page.
        val bookmarks = outline(1, listOf("Page 4"))
        // Tab 1 is expected to hold "Page 4" once, even though the bookmark button was pressed
        // twice there.
        bookmarks.performItemClick(bookmarks, 0, 0)
        waitUntil("the bookmarked page") { page()!!.endsWith("/OEBPS/page4.xhtml") && reader.webView().isShown }

        // Leaving the reader reports the reading time of the book.
        controller.pause()
        // The test expects pausing to have queued a reader tracking job, which this runs.
        runEnqueuedWork<TrackReaderWorker>()
        // Waits up to 20 s for an event from this user whose data names ReaderActivity.
        waitUntil("the reader engagement event", timeoutMs = 20_000) {
            TestBackend.server.loggedEvents().any { it["username"] == "pagereader" && (it["data"] as Map<*, *>)["activity"] == "ReaderActivity" }
        }
    }

    @Test
    fun aBookThatCannotBeOpenedShowsWhyAndNoReaderStarts() {
        registerVerifyAndLogIn("lockedreader")
        val library = startLibrary().get()
        library.waitForBooks(3)
        // The book's file now carries an LCP licence and encrypted resources; the licence service refuses it.
        val file = File(library.books().single { it.title == "Moon and Stars" }.href)
        // The bytes are read in full first because opening the output stream truncates the same
        // file.
        val epub = file.readBytes()
        ZipOutputStream(file.outputStream()).use { zip ->
            ZipInputStream(epub.inputStream()).use { input ->
                generateSequence { input.nextEntry }.forEach { zip.putNextEntry(ZipEntry(it.name)); input.copyTo(zip) }
            }
            // An empty licence plus an encryption.xml declaring AES-256-CBC data make the book
            // look protected. The test expects the licence check to refuse it.
            zip.putNextEntry(ZipEntry("META-INF/license.lcpl"))
            zip.write("{}".toByteArray())
            zip.putNextEntry(ZipEntry("META-INF/encryption.xml"))
            zip.write(("<encryption xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\" xmlns:enc=\"http://www.w3.org/2001/04/xmlenc#\">" +
                "<enc:EncryptedData><enc:EncryptionMethod Algorithm=\"http://www.w3.org/2001/04/xmlenc#aes256-cbc\"/></enc:EncryptedData></encryption>").toByteArray())
        }

        library.chooseBookOption("Moon and Stars", R.id.read_book_button)
        val sheet = library.shownFragment() as BookOptionsBottomSheet
        waitUntil("the message") {
            visibleText(sheet.requireDialog().window!!.decorView).contains("The licence of this publication could not be validated, so it cannot be opened.")
        }
        // After the error, the progress bar is expected to be hidden again.
        assertEquals(View.INVISIBLE, sheet.requireView().requireViewById<View>(R.id.progress_bar).visibility)
        // A null result means the library started no reader activity.
        assertNull(shadowOf(library).peekNextStartedActivity())

        // A book whose file is gone from the disk says so as well.
        sheet.dismiss()
        // Deleting the second book's file covers the missing-file path.
        File(library.books().single { it.title == "The Little Cloud" }.href).delete()
        library.chooseBookOption("The Little Cloud", R.id.read_book_button)
        val second = library.shownFragment() as BookOptionsBottomSheet
        waitUntil("the missing-file message") { visibleText(second.requireDialog().window!!.decorView).contains("Book file not found") }
        assertNull(shadowOf(library).peekNextStartedActivity())
    }
}
