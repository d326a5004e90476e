/*
 * Runs the analytics workers directly and reads the backend's event log to check what each one
 * sent. The first-open worker logs without a user, and only once. The engagement and book workers
 * log under the signed-in user. A worker missing required input fails instead of logging.
 */
package org.readium.r2.testapp.analytics

import androidx.work.ListenableWorker.Result
import org.junit.Assert.assertEquals
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.analytics.workers.BookCompletionQuestionWorker
import org.readium.r2.testapp.analytics.workers.TrackActivityWorker
import org.readium.r2.testapp.analytics.workers.TrackBookCompletionWorker
import org.readium.r2.testapp.analytics.workers.TrackBookDownloadWorker
import org.readium.r2.testapp.analytics.workers.TrackFirstOpenWorker
import org.readium.r2.testapp.analytics.workers.TrackPageTurnWorker
import org.readium.r2.testapp.analytics.workers.TrackReaderWorker
import org.readium.r2.testapp.workers.loggedEvents
import org.readium.r2.testapp.workers.runEnqueuedWork
import org.readium.r2.testapp.workers.runWorker
import org.readium.r2.testapp.registerVerifyAndLogIn

class AnalyticsJobsTest : BackendTest() {
    /** The first_open the app's start enqueues is logged once, without a token; a later run sends nothing. */
    @Test
    fun firstOpenFromTheAppStartIsLoggedOnce() {
        // The count before the run is used instead of zero, so only the event this test causes is
        // counted. A null user selects events logged without a token.
        val before = loggedEvents("first_open", null).size

        // runEnqueuedWork runs the request the app's start enqueued, and the count must rise by
        // exactly one.
        assertEquals(Result.success(), runEnqueuedWork<TrackFirstOpenWorker>())
        assertEquals(before + 1, loggedEvents("first_open", null).size)

        // runWorker builds a fresh worker outside the queue. It still succeeds, but the count
        // stays at before + 1, so first open is recorded once.
        assertEquals(Result.success(), runWorker<TrackFirstOpenWorker>())
        assertEquals(before + 1, loggedEvents("first_open", null).size)
    }

    /** Each engagement worker the app's factory builds logs its event under the signed-in user. */
    @Test
    fun engagementAndBookEventsReachTheBackendUnderTheUser() {
        // The workers below send with this user's login, so their events are looked up by this
        // user.
        val user = registerVerifyAndLogIn("engaged1", name = "Pat Parent")

        assertEquals(Result.success(), runWorker<TrackActivityWorker>("TrackedActivityName" to "LibraryActivity", "ActivityEngagementTime" to 1500L))
        assertEquals(Result.success(), runWorker<TrackReaderWorker>("TrackedBookId" to "7", "ActivityEngagementTime" to 900L))
        assertEquals(Result.success(), runWorker<TrackPageTurnWorker>("TrackedBookName" to "Sun", "TrackedBookId" to "7"))
        assertEquals(Result.success(), runWorker<TrackBookDownloadWorker>("TrackedBookPublisher" to "Pub", "TrackedBookName" to "Sun", "TrackedBookId" to "7"))
        assertEquals(Result.success(), runWorker<TrackBookCompletionWorker>("TrackedBookName" to "Sun", "TrackedBookId" to "7"))
        assertEquals(Result.success(), runWorker<BookCompletionQuestionWorker>("TrackedBookId" to "7", "TrackedAnswer" to 2))

        // TrackActivityWorker and TrackReaderWorker both log user_engagement. The activity values
        // come back in run order, with LibraryActivity from its input and ReaderActivity for the
        // reader.
        val engagement = loggedEvents("user_engagement", user).map { it["data"] as Map<*, *> }
        assertEquals(listOf("LibraryActivity", "ReaderActivity"), engagement.map { it["activity"] })
        // Numbers come back from the JSON log as doubles, so the input 1500L is compared as 1500.0
        // with zero tolerance.
        assertEquals(1500.0, (engagement[0]["engagement_time_msec"] as Number).toDouble(), 0.0)
        for (name in listOf("page_turn", "book_download", "book_completion", "book_completion_question")) {
            // toString then removeSuffix(".0") turns both a number 7.0 and a string "7" into "7".
            // single() also requires each event to be logged exactly once, and the event name is
            // the failure message.
            assertEquals(name, "7", (loggedEvents(name, user).single()["data"] as Map<*, *>)["item_id"].toString().removeSuffix(".0"))
        }
        // Without the input it needs, the worker fails for good instead of logging.
        assertEquals(Result.failure(), runWorker<TrackPageTurnWorker>("TrackedBookId" to "7"))
    }
}
