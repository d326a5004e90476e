/*
 * Decides whether a sponsor splash image may be shown by checking that its file exists and that
 * the stored start and end dates enclose the current UTC time. getSplashImageValidity reads the
 * current stored dates and checks both strings with isValidSponsorImageDate. It then parses them
 * as UTC date-times and classifies now against that window. A missing file, missing dates, any
 * parse failure or any exception gives INVALID. The other members expose the image file and the
 * show flag and its reset, and enqueue a download only when the stored availability flag is true.
 */
package org.readium.r2.testapp.library.usecases

import java.io.File
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

import org.readium.r2.testapp.library.models.ImageValidityDates
import org.readium.r2.testapp.library.models.SplashImageFileDataSource
import org.readium.r2.testapp.library.models.SplashImageSettingsDataSource
import org.readium.r2.testapp.library.models.SponsorSplashRequestDataSource
import org.readium.r2.testapp.utils.extensions.isValidSponsorImageDate

import timber.log.Timber

class ManageSplashImageUseCaseImpl(
    private val imageSettingsSource: SplashImageSettingsDataSource,
    private val imageDataSource: SplashImageFileDataSource,
    private val requestProvider: SponsorSplashRequestDataSource
) : ManageSplashImageUseCase {

    override suspend fun getSplashImageValidity(): ValidityState {
        return try {
            // The elvis return leaves the whole function before the dates are read, so a missing
            // file gives INVALID even when the dates are current.
            imageDataSource.sponsorImageFile ?: return ValidityState.INVALID
            // first() takes only the value stored now and does not wait for later changes; a null
            // value falls through to INVALID.
            imageSettingsSource.imageValidityDates.first()?.let {
                validateCurrentDateIsInDuration(it)
            } ?: ValidityState.INVALID
        } catch (e: Throwable) {
            Timber.e(e)
            ValidityState.INVALID
        }
    }

    private fun validateCurrentDateIsInDuration(dates: ImageValidityDates): ValidityState {
        try {
            if (!datesAreValid(dates)) {
                return ValidityState.INVALID
            }
            // A null date or text that does not match the pattern throws here, and the catch below
            // turns that into INVALID.
            val startDate = convertStringToDate(dates.startDate!!)
            val endDate = convertStringToDate(dates.endDate!!)
            val currentDate = OffsetDateTime.now(ZoneOffset.UTC)
            return currentDateIsInDuration(currentDate, startDate, endDate)
        } catch (e: Throwable) {
            Timber.e(e)
            return ValidityState.INVALID
        }
    }

    private fun datesAreValid(dates: ImageValidityDates) = dates.startDate.isValidSponsorImageDate() &&
            dates.endDate.isValidSponsorImageDate()

    /**
     * Expects text laid out as the pattern below with 24-hour hours, and reads it as UTC wall time
     * with no zone conversion.
     */
    private fun convertStringToDate(dateTimeText: String): OffsetDateTime {
        val format = "yyyy-MM-dd HH:mm:ss"
        val formatter = DateTimeFormatter.ofPattern(format)
        val dateTime = LocalDateTime.parse(dateTimeText, formatter)
        return OffsetDateTime.of(dateTime, ZoneOffset.UTC)
    }

    /**
     * The reversed-window check comes first, so an end before the start gives INVALID even when
     * now is earlier than both. Both bounds are inclusive: now equal to the start or the end is
     * VALID.
     */
    private fun currentDateIsInDuration(
        currentDateTime: OffsetDateTime,
        durationStart: OffsetDateTime,
        durationEnd: OffsetDateTime
    ): ValidityState {
        return when {
            durationEnd.isBefore(durationStart) -> ValidityState.INVALID
            currentDateTime.isBefore(durationStart) -> ValidityState.BEFORE_DURATION
            currentDateTime.isAfter(durationEnd) -> ValidityState.INVALID
            else -> ValidityState.VALID
        }
    }

    override fun getImageFile(): File? {
        return imageDataSource.sponsorImageFile
    }

    /**
     * Returns the stored flag as it is; stopShowingSplashImage is the only member here that
     * changes it.
     */
    override fun shouldShowSplashImage() =
        imageSettingsSource.showSponsorSplash

    override fun stopShowingSplashImage() {
        imageSettingsSource.showSponsorSplash = false
    }

    override suspend fun enqueueImageRequest() {
        // Availability is read on the IO dispatcher; when it is false, nothing is enqueued.
        val imageOnServerIsAvailable: Boolean = withContext(Dispatchers.IO) {
            imageSettingsSource.imageAvailability.first()
        }

        if (!imageOnServerIsAvailable) {
            return
        }

        requestProvider.enqueueImageDownloadRequest()
    }
}
