/*
 * Drives the book detail inside FeedActivity on a large screen configuration. openFromFeed starts
 * the feed, waits for a view described by the book title, taps it and waits for the download
 * button. ownedBook returns the library row for a user and a book identifier, or null. The tests
 * download a book and share its link, open the detail from a notification's book id or from an
 * https link, and check that a download refused for a bad token leaves no row and no new file.
 */
package org.readium.r2.testapp.opds

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.opds.CatalogTestSupport.PASSWORD
import org.readium.r2.testapp.opds.CatalogTestSupport.app
import org.readium.r2.testapp.opds.CatalogTestSupport.screenTexts
import org.readium.r2.testapp.opds.CatalogTestSupport.start
import org.readium.r2.testapp.opds.CatalogTestSupport.viewDescribedAs
import org.readium.r2.testapp.repositories.BookRepository
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.waitUntil
import org.readium.r2.testapp.registerVerifyAndLogIn
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The book detail, downloading a book into the library, sharing its link and opening it. */
@Config(qualifiers = "w1200dp-h2400dp")
class BookDetailTest : BackendTest() {
    /**
     * first() takes the repository's current value; the cast to Any? lets callers compare the
     * result with null or cast it to the model.
     */
    private fun ownedBook(username: String, identifier: String) =
        runBlocking { BookRepository.getInstance(app).getExistingBook(username, identifier).first() as Any? }

    /** Opens the feed and taps the book titled [title]. */
    private fun openFromFeed(title: String): FeedActivity {
        val feed = start(FeedActivity::class.java).get()
        // The feed fills in after start, so the book's view is polled for before it is clicked.
        waitUntil { viewDescribedAs(feed.window.decorView, title) != null }
        viewDescribedAs(feed.window.decorView, title)!!.performClick()
        waitUntil(screenTexts(feed).toString()) { feed.findViewById<View>(R.id.download_book)?.isShown == true }
        return feed
    }

    @Test
    fun downloadingFromTheDetailPutsTheBookInTheLibraryAndSharingSendsItsLink() {
        registerVerifyAndLogIn("detailparent")
        val feed = openFromFeed("Pili the Goat")
        assertTrue(screenTexts(feed).toString(), screenTexts(feed).containsAll(listOf("Pili the Goat", "Neema Wanjiku", "Level 1")))

        feed.findViewById<View>(R.id.download_book)!!.performClick()
        waitUntil { feed.findViewById<View>(R.id.read_book)!!.isShown }
        // A finished download leaves the progress bar at 100.
        assertEquals(100, feed.findViewById<ProgressBar>(R.id.download_progress)!!.progress)
        val book = ownedBook("detailparent", "urn:book:101") as org.readium.r2.testapp.db.BookDbModel
        assertEquals("Pili the Goat", book.title)
        // The saved file must begin with PK, the ZIP signature that an EPUB file carries.
        assertTrue(File(book.href).readBytes().take(2) == "PK".toByteArray().toList())
        // The backend records the passphrase sent with the download, and it must be the account
        // password.
        assertEquals(PASSWORD, TestBackend.server.lastDownloadPassphrase())

        feed.findViewById<View>(R.id.share)!!.performClick()
        // Sharing starts a chooser whose EXTRA_INTENT is the SEND intent, and its text must end in
        // the book id 101.
        val chooser = shadowOf(feed).nextStartedActivity
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!, shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/101"))
    }

    @Test
    fun aNotificationOpensTheDetailOfItsBookId() {
        registerVerifyAndLogIn("sharedparent")
        // The PendingIntent built from the notification bundle keeps the intent that a tap would
        // start, and that intent starts FeedActivity here.
        val link = getBookDetailExplicitLink(app, bundleOf(NOTIFICATION_BOOK_ID_KEY to "103", NOTIFICATION_TITLE_KEY to "New book"))!!
        val feed = Robolectric.buildActivity(FeedActivity::class.java, shadowOf(link).savedIntent).setup().get()
        waitUntil(screenTexts(feed).toString()) { screenTexts(feed).containsAll(listOf("The Moon Counts Stars", "Grace Mbeki")) }
    }

    @Test
    fun aSharedBookLinkOpensThatBooksDetail() {
        registerVerifyAndLogIn("linkparent")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://library.example/books/103"))
        // The manifest must route this https path to FeedActivity before the test starts that
        // activity directly.
        assertEquals(FeedActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val feed = Robolectric.buildActivity(FeedActivity::class.java, link).setup().get()
        waitUntil(screenTexts(feed).toString()) { screenTexts(feed).containsAll(listOf("The Moon Counts Stars", "Grace Mbeki")) }
    }

    @Test
    fun aRejectedDownloadLeavesNoBookAndNoFile() {
        registerVerifyAndLogIn("failparent")
        val feed = openFromFeed("Rain on the Roof")
        // Files are listed before the download, so a file left behind by the failed download would
        // show up as a difference.
        val filesBefore = app.filesDir.list().orEmpty().toSet()
        val accounts = AccountRepository.getInstance(app)
        // The refresh token is kept but the access token is replaced with one the backend rejects,
        // so the download fails with an authentication error.
        accounts.saveToken("unknown-token", runBlocking { accounts.getStoredAccessToken() }!!.refreshToken!!)

        feed.findViewById<View>(R.id.download_book)!!.performClick()
        waitUntil { feed.getString(R.string.authentication_error) in screenTexts(feed) }
        waitUntil { feed.findViewById<View>(R.id.download_book)!!.isShown }
        assertEquals(null, ownedBook("failparent", "urn:book:102"))
        assertEquals(filesBefore, app.filesDir.list().orEmpty().toSet())
    }
}
