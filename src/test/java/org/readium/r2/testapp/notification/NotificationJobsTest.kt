/*
 * Covers the push and reminder paths: the messaging service's new-token and message callbacks, and
 * the inactivity worker. shownNotifications reads what was posted through the shadow of the system
 * NotificationManager. Each test follows a notification's content intent to the screen it opens.
 * The book test then starts FeedActivity with that intent and runs the queued tracking worker,
 * expecting exactly one logged push_notification_open event for the user.
 */
package org.readium.r2.testapp.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.work.ListenableWorker.Result
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.analytics.workers.TrackNotificationOpenWorker
import org.readium.r2.testapp.library.LibraryActivity
import org.readium.r2.testapp.notification.workers.InactivityNotificationWorker
import org.readium.r2.testapp.opds.FeedActivity
import org.readium.r2.testapp.opds.getDeepLinkExtras
import org.readium.r2.testapp.workers.app
import org.readium.r2.testapp.workers.loggedEvents
import org.readium.r2.testapp.workers.runEnqueuedWork
import org.readium.r2.testapp.waitUntil
import org.readium.r2.testapp.registerVerifyAndLogIn
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class NotificationJobsTest : BackendTest() {
    /**
     * The Robolectric shadow keeps every posted notification, so its title and content intent can
     * be read back.
     */
    private fun shownNotifications() =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** A new push token handed to the messaging service is registered for the signed-in user. */
    @Test
    fun newPushTokenIsRegisteredOnTheBackend() {
        val user = registerVerifyAndLogIn("pushed42", name = "Pat Parent")
        // Building the service through Robolectric runs onCreate first, as the system would before
        // a callback.
        val service = Robolectric.buildService(NabuNotificationService::class.java).create().get()

        service.onNewToken("device-token-42")

        // The token need not reach the backend before onNewToken returns, so the test polls for
        // it.
        waitUntil("push token on the stand-in") { TestBackend.server.pushToken(user) == "device-token-42" }
    }

    /** A message about a book shows a notification that opens its detail, and opening it is tracked. */
    @Test
    fun bookMessageShowsANotificationThatOpensTheBookAndIsTracked() {
        val user = registerVerifyAndLogIn("pushed43", name = "Pat Parent")
        // The bundle carries the title and body as notification keys and again as plain data
        // entries, together with book_id.
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "A new book")
            putString("gcm.n.body", "Read it now")
            putString("title", "A new book")
            putString("message", "Read it now")
            putString("book_id", "3")
        })
        Robolectric.buildService(NabuNotificationService::class.java).create().get().onMessageReceived(message)

        // single() fails if the message posted no notification or more than one.
        val notification = shownNotifications().single()
        assertEquals("A new book", notification.extras.getString("android.title"))
        // The PendingIntent's shadow keeps the intents it wraps; the last one is the screen that a
        // tap would open.
        val opened = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(FeedActivity::class.java.name, opened.component!!.className)
        assertEquals("3", opened.getDeepLinkExtras()!!.getString("book_id"))

        Robolectric.buildActivity(FeedActivity::class.java, opened).setup()
        // Opening FeedActivity with that intent is expected to enqueue the tracking worker. The
        // worker must succeed and log one event whose data holds the title, and the book id as
        // item_id.
        assertEquals(Result.success(), runEnqueuedWork<TrackNotificationOpenWorker>())
        val data = loggedEvents("push_notification_open", user).single()["data"] as Map<*, *>
        assertEquals("A new book", data["title"])
        assertEquals("3", data["item_id"])
    }

    /** The inactivity reminder the app's start schedules shows a notification that opens the library. */
    @Test
    fun inactivityReminderOpensTheLibrary() {
        // The test does no sign-in and triggers nothing, so the reminder must already be enqueued
        // by the app's start.
        assertEquals(Result.success(), runEnqueuedWork<InactivityNotificationWorker>())

        val notification = shownNotifications().last()
        assertEquals(app.getString(R.string.inactivity_notification_title), notification.extras.getString("android.title"))
        val opens = shadowOf(notification.contentIntent)
        assertEquals(LibraryActivity::class.java.name, opens.savedIntent.component!!.className)
        // From API 31 the platform refuses a PendingIntent without a mutability flag (Robolectric does not check it).
        assertTrue(opens.isImmutable)
    }
}
