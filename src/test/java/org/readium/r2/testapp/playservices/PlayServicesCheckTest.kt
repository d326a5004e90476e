/*
 * Checks that the Play services check posts exactly one warning notification when Play services
 * are unavailable, and that a second run posts none. The test first asks GoogleApiAvailability for
 * the host's own answer. The expected notification title is then built from that same error code,
 * so the assertion follows whatever code the Robolectric environment reports rather than a fixed
 * value.
 */
package org.readium.r2.testapp.playservices

import android.app.NotificationManager
import android.content.Context
import androidx.work.ListenableWorker.Result
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.readium.r2.testapp.playservices.workers.CheckPlayServicesWorker
import org.readium.r2.testapp.utils.extensions.toPlayServicesErrorTitleRes
import org.readium.r2.testapp.workers.app
import org.readium.r2.testapp.workers.runEnqueuedWork
import org.readium.r2.testapp.workers.runWorker
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayServicesCheckTest {

    /** On a device without usable Play services the check the app's start enqueues posts a warning once; a later check stays silent. */
    @Test
    fun missingPlayServicesAreReportedOnceFromTheAppStart() {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val hostAnswer = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(app)
        // Precondition for the rest of the test: if the environment reported SUCCESS, there would
        // be no warning to look for.
        assertNotEquals(ConnectionResult.SUCCESS, hostAnswer)

        assertEquals(Result.success(), runEnqueuedWork<CheckPlayServicesWorker>())
        // single() throws on zero notifications and on more than one, so this checks both that the
        // warning was posted and that it was posted once.
        val warning = shadowOf(manager).allNotifications.single()
        assertEquals(
            app.getString(hostAnswer.toPlayServicesErrorTitleRes()),
            warning.extras.getString("android.title")
        )

        // Clearing the tray first means the emptiness check below sees only what the second run
        // posts.
        manager.cancelAll()
        assertEquals(Result.success(), runWorker<CheckPlayServicesWorker>())
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}
