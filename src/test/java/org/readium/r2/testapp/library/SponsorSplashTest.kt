/*
 * Tests the sponsor splash end to end against the test backend. A sponsor image valid from
 * yesterday to tomorrow is served, the first library launch downloads it through queued work, and
 * the second launch shows it in SplashImageDialog. Finishing the first activity before starting
 * another lets the second launch find the stored file. The test ends by recreating the activity
 * during the splash and letting four seconds pass to check the dialog is gone.
 */
package org.readium.r2.testapp.library

import android.os.Looper
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.time.LocalDate
import javax.imageio.ImageIO
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.library.LibraryTestSupport.app
import org.readium.r2.testapp.library.LibraryTestSupport.shownFragment
import org.readium.r2.testapp.library.LibraryTestSupport.startLibrary
import org.readium.r2.testapp.library.models.SplashImageFileProvider
import org.readium.r2.testapp.library.LibraryTestSupport.runEnqueuedWork
import org.readium.r2.testapp.waitUntil
import org.readium.r2.testapp.registerVerifyAndLogIn
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A sponsor image valid today is fetched once and then shown as the library opens. */
@RunWith(RobolectricTestRunner::class)
class SponsorSplashTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // An 8x8 RGB PNG built in memory gives the app a real image to decode and store.
            val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
            // Dates from yesterday to tomorrow keep the image valid whatever day the test runs.
            TestBackend.server.setSponsorImage(png.toByteArray(), LocalDate.now().minusDays(1).toString(), LocalDate.now().plusDays(1).toString())
        }
    }

    @Test
    fun validSponsorImageIsDownloadedAndShownWhenTheLibraryOpens() {
        registerVerifyAndLogIn("sponsored")
        val first = startLibrary().get()
        // Runs the queued download by its work name instead of waiting for a scheduler.
        runEnqueuedWork("one-time-download-sponsor-image")
        // The download goes over HTTP to the backend, hence the longer timeout.
        waitUntil("the sponsor image file", timeoutMs = 20_000) { SplashImageFileProvider.from(app).sponsorImageFile != null }
        first.finish()

        val controller = startLibrary()
        val library = controller.get()
        waitUntil("the sponsor splash") { library.shownFragment() is SplashImageDialog }
        assertNotNull((library.shownFragment() as SplashImageDialog).dialog)

        // Turning the screen within the splash's three seconds does not crash, and the splash still closes.
        controller.recreate()
        // Advances the main looper past the three-second display so the scheduled close runs on
        // the recreated activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertFalse(controller.get().shownFragment() is SplashImageDialog)
    }
}
