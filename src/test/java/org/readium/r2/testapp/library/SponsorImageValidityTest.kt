/*
 * Runs ManageSplashImageUseCaseImpl.getSplashImageValidity against in-memory data sources, so only
 * the validity dates and the presence of the image file vary between cases. Dates are built
 * relative to the current UTC time in the same text pattern the use case is fed. This keeps each
 * case true whenever the test runs.
 */
package org.readium.r2.testapp.library

import android.graphics.Bitmap
import java.io.File
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.readium.r2.testapp.library.models.ImageValidityDates
import org.readium.r2.testapp.library.models.SplashImageFileDataSource
import org.readium.r2.testapp.library.models.SplashImageSettingsDataSource
import org.readium.r2.testapp.library.models.SponsorSplashRequestDataSource
import org.readium.r2.testapp.library.usecases.ManageSplashImageUseCaseImpl
import org.readium.r2.testapp.library.usecases.ValidityState
import org.robolectric.RobolectricTestRunner

/** The sponsor image's validity dates decide whether the splash is shown. */
@RunWith(RobolectricTestRunner::class)
class SponsorImageValidityTest {

    private val format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    /**
     * Returns now plus the given days in UTC as text; for example, -1 is exactly one day before
     * now and 1 one day after.
     */
    private fun daysFromNow(days: Long) = LocalDateTime.now(ZoneOffset.UTC).plusDays(days).format(format)

    /**
     * Builds fresh anonymous data sources for each call. By default a new empty temp file serves
     * as the stored image, and passing null means none is stored. The request source does nothing,
     * so no download is attempted.
     */
    private fun validity(start: String?, end: String?, imageFile: File? = File.createTempFile("sponsor", ".jpg")): ValidityState {
        val settings = object : SplashImageSettingsDataSource {
            override val imageValidityDates = flowOf(ImageValidityDates(start, end))
            override var showSponsorSplash = true
            override val imageAvailability = flowOf(true)
        }
        val files = object : SplashImageFileDataSource {
            override val sponsorImageFile = imageFile
            override fun saveSponsorImage(image: Bitmap) {}
        }
        val requests = object : SponsorSplashRequestDataSource {
            override fun enqueueImageDownloadRequest() {}
            override fun enqueueImageRefreshRequest() {}
        }
        // Waits on the test thread for the computed ValidityState.
        return runBlocking { ManageSplashImageUseCaseImpl(settings, files, requests).getSplashImageValidity() }
    }

    @Test
    fun validityFollowsTheDatesAndTheStoredFile() {
        assertEquals(ValidityState.VALID, validity(daysFromNow(-1), daysFromNow(1)))
        // A window that has not started yet gets its own state, distinct from INVALID.
        assertEquals(ValidityState.BEFORE_DURATION, validity(daysFromNow(1), daysFromNow(2)))
        assertEquals(ValidityState.INVALID, validity(daysFromNow(-2), daysFromNow(-1)))
        // Start tomorrow and end yesterday: a reversed window is INVALID.
        assertEquals(ValidityState.INVALID, validity(daysFromNow(1), daysFromNow(-1)))
        // Month 13 cannot be parsed, and the result is INVALID rather than a thrown error.
        assertEquals(ValidityState.INVALID, validity("2024-13-01 00:00:00", daysFromNow(1)))
        assertEquals(ValidityState.INVALID, validity(null, daysFromNow(1)))
        // Dates are valid today, but with no stored file the image still counts as INVALID.
        assertEquals(ValidityState.INVALID, validity(daysFromNow(-1), daysFromNow(1), imageFile = null))
    }
}
