/*
 * Checks that the sponsor splash image is shown only while today lies within its start and end
 * dates. First the backend offers a generated PNG whose window ended ten days ago: the work
 * enqueued at app start succeeds, but the splash check shows nothing. Then the window is set to
 * run from yesterday to tomorrow, a direct worker run stores the file, and the splash check calls
 * its callback.
 */
package org.readium.r2.testapp.workers

import androidx.work.ListenableWorker.Result
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.library.viewmodels.SplashImageViewModel
import org.readium.r2.testapp.library.viewmodels.factories.SplashImageViewModelFactory
import org.readium.r2.testapp.library.workers.DownloadSponsorImageWorker
import org.readium.r2.testapp.waitUntil
import org.readium.r2.testapp.registerVerifyAndLogIn

class SponsorImageDownloadTest : BackendTest() {
    /**
     * Writes an 8 by 8 RGB image, all black because the pixels are never set, as PNG so the worker
     * receives real image bytes.
     */
    private fun png(): ByteArray = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it)
    }.toByteArray()

    /** Runs the splash check of the library screen and tells whether it showed the sponsor image. */
    private fun splashShown(): Boolean {
        val model = SplashImageViewModelFactory(app).create(SplashImageViewModel::class.java)
        var shown = false
        // shown becomes true only if the callback runs; the returned job's completion marks the
        // end of the check in both cases.
        val job = model.tryShowingSponsorSplash { shown = true }
        waitUntil("splash check") { job.isCompleted }
        return shown
    }

    /** The sponsor image downloaded by the work the app's start schedules is shown only while today is inside its dates. */
    @Test
    fun sponsorImageIsShownOnlyInsideItsDates() {
        registerVerifyAndLogIn("sponsor1", name = "Pat Parent")
        val today = LocalDate.now()

        // The dates are sent as plain yyyy-MM-dd, which the backend turns into midnight
        // timestamps, so a window from twenty days ago to ten days ago cannot contain today.
        TestBackend.server.setSponsorImage(png(), today.minusDays(20).toString(), today.minusDays(10).toString())
        assertEquals(Result.success(), runEnqueuedWork<DownloadSponsorImageWorker>())
        assertFalse(splashShown())

        TestBackend.server.setSponsorImage(png(), today.minusDays(1).toString(), today.plusDays(1).toString())
        assertEquals(Result.success(), runWorker<DownloadSponsorImageWorker>())
        assertNotNull(SplashImageViewModelFactory(app).create(SplashImageViewModel::class.java).getSponsorImageFile())
        assertTrue(splashShown())
    }
}
