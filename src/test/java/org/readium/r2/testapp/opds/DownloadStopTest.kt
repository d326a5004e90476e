/*
 * Opens the detail of Simba Mdogo and stores an expired token so that the download stalls at its
 * token refresh. It taps download and then stop, and runs the looper for two seconds. It expects
 * the download button back, no failure message, no library row for the book and no download
 * request on the backend.
 */
package org.readium.r2.testapp.opds

import android.view.View
import de.rheinfabrik.heimdall2.OAuth2AccessToken
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.accountmodels.tokens.AccessTokenStorage
import org.readium.r2.testapp.opds.CatalogTestSupport.app
import org.readium.r2.testapp.opds.CatalogTestSupport.runFor
import org.readium.r2.testapp.opds.CatalogTestSupport.start
import org.readium.r2.testapp.opds.CatalogTestSupport.viewDescribedAs
import org.readium.r2.testapp.repositories.BookRepository
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.waitUntil
import org.readium.r2.testapp.registerVerifyAndLogIn
import org.robolectric.annotation.Config

/** Stop cancels a download that has started, and the book stays out of the library. */
@Config(qualifiers = "w1200dp-h2400dp")
class DownloadStopTest : BackendTest() {
    @Test
    fun stopCancelsTheDownload() {
        registerVerifyAndLogIn("stopparent")
        val feed = start(FeedActivity::class.java).get()
        waitUntil { viewDescribedAs(feed.window.decorView, "Simba Mdogo") != null }
        viewDescribedAs(feed.window.decorView, "Simba Mdogo")!!.performClick()
        waitUntil { feed.findViewById<View>(R.id.download_book)?.isShown == true }

        // An expired token holds the download at its refresh, whose answer comes on the main looper.
        val stored = runBlocking { AccountRepository.getInstance(app).getStoredAccessToken() }!!
        val past = Calendar.getInstance().apply { add(Calendar.MINUTE, -1) }
        AccessTokenStorage(app.getSharedPreferences("AccountAndTokenSharedPreferences", 0), com.google.gson.Gson())
            .storeAccessToken(OAuth2AccessToken("bearer", stored.accessToken, stored.refreshToken, 830, past))
        feed.findViewById<View>(R.id.download_book)!!.performClick()
        // Half a second of real time lets the download start and reach the refresh before stop is
        // clicked.
        Thread.sleep(500)
        feed.findViewById<View>(R.id.stop_download)!!.performClick()

        // runFor advances both the looper and wall-clock time, so the refresh answer and any later
        // download step get the chance to run.
        runFor(2_000)
        assertTrue(feed.findViewById<View>(R.id.download_book)!!.isShown)
        assertFalse(app.getString(R.string.book_download_failed) in CatalogTestSupport.screenTexts(feed))
        // The cast to Any? lets a missing row compare equal to null.
        assertEquals(null, runBlocking { BookRepository.getInstance(app).getExistingBook("stopparent", "urn:book:106").first() as Any? })
        // No GET of the book's download path shows that the stop came before the file was
        // requested.
        assertTrue(TestBackend.server.requests().none { it.startsWith("GET /opds/books/106/download") })
    }
}
