/*
 * Logs three page turns and one book completion through AnalyticsManager, runs the queued workers
 * that send them, and waits until the backend has recorded them for the user. Only then is the
 * library opened, so the statistics panel's fetch sees the new events. The panel text is checked
 * for the counts the backend computed.
 */
package org.readium.r2.testapp.library

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.readium.r2.shared.publication.Locator
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.analytics.AnalyticsManager
import org.readium.r2.testapp.library.LibraryTestSupport.app
import org.readium.r2.testapp.library.LibraryTestSupport.layOut
import org.readium.r2.testapp.library.LibraryTestSupport.startLibrary
import org.readium.r2.testapp.library.LibraryTestSupport.visibleText
import org.readium.r2.testapp.library.LibraryTestSupport.waitForEvent
import org.readium.r2.testapp.analytics.workers.TrackBookCompletionWorker
import org.readium.r2.testapp.analytics.workers.TrackPageTurnWorker
import org.readium.r2.testapp.library.LibraryTestSupport.runEnqueuedWork
import org.readium.r2.testapp.waitUntil
import org.readium.r2.testapp.registerVerifyAndLogIn

/** The statistics panel shows what the backend computed from the logged reading events. */
class StatisticsPanelTest : BackendTest() {
    @Test
    fun panelShowsTheStatisticsComputedFromLoggedEvents() {
        registerVerifyAndLogIn("counter")
        val analytics = AnalyticsManager.getInstance(app)
        repeat(3) { analytics.trackPageTurn("Moon and Stars", "11013") }
        analytics.trackBookCompletion("Moon and Stars", "11013", Locator("/OEBPS/page5.xhtml", "application/xhtml+xml", locations = Locator.Locations(totalProgression = 1.0)))
        // The tracking calls only enqueue work; running the workers here sends the events.
        runEnqueuedWork<TrackPageTurnWorker>(count = 3)
        runEnqueuedWork<TrackBookCompletionWorker>()
        // Waits on the backend side so the counts exist before the library asks for them.
        waitForEvent("page_turn", "counter", count = 3)
        waitForEvent("book_completion", "counter")

        val library = startLibrary().get()
        library.requireViewById<View>(R.id.show_or_hide_statistics).performClick()
        val panel = library.requireViewById<RecyclerView>(R.id.statistics_recycler)
        // Lays out the RecyclerView on each poll, since rows are bound only after layout; in the
        // collected text a value and its label are separated by a newline.
        waitUntil("the fetched statistics") { layOut(panel); visibleText(panel).contains("3\npages turned") }
        // The panel text is the failure message, so a mismatch shows what was actually displayed.
        assertTrue(visibleText(panel).toString(), visibleText(panel).contains("1\nbooks completed"))
    }
}
