/*
 * Downloads the sponsor splash image and stores it with its validity window. Control runs from a
 * token request to the image request, then saves the bitmap, the dates and an availability flag.
 * Failure and NetworkError results from either request are returned unchanged. The one exception
 * is a 204 response, which is recorded as no image available and reported as Success.
 */
package org.readium.r2.testapp.library.usecases

import java.net.HttpURLConnection
import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCase
import org.readium.r2.testapp.library.models.DownloadSplashImageDataSource
import org.readium.r2.testapp.library.models.EditImageValidityDataSource
import org.readium.r2.testapp.library.models.ImageValidityDates
import org.readium.r2.testapp.library.models.SplashImageFileDataSource
import org.readium.r2.testapp.library.models.SponsorImage
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.utils.extensions.isValidSponsorImageDate
import timber.log.Timber

/**
 * We delegate the [GetTokenUseCase] to [tokenHelper].
 * */
class DownloadSplashImageUseCaseImpl(
    private val imageDataSource: SplashImageFileDataSource,
    private val imageValidityEditor: EditImageValidityDataSource,
    private val downloadRepository: DownloadSplashImageDataSource,
    private val tokenHelper: GetTokenUseCase
) : DownloadSplashImageUseCase, GetTokenUseCase by tokenHelper {
    override suspend fun downloadSponsorImage(): Result<Unit> {
        // A Success whose token is null becomes Failure(null, null), so the image request runs
        // only with a real token.
        return when (val tokenResult = tokenHelper.getTokenAsResult()) {
            is Result.Success -> {
                val token = tokenResult.data
                token?.let { getAndSaveImageWithToken(it) }
                    ?: Result.Failure(null, null)
            }

            is Result.Failure -> tokenResult

            is Result.NetworkError -> tokenResult
        }
    }

    private suspend fun getAndSaveImageWithToken(token: String): Result<Unit> {
        return when (val result = downloadRepository.getSponsorImage(token = token)) {
            is Result.Success -> saveSponsorSplashImage(result.data)

            // If the error code is 204,
            // we just store that preference for later use
            is Result.Failure -> {
                handleFailure(result)
            }

            is Result.NetworkError -> result
        }
    }

    /**
     * The bitmap is written before the dates are checked, so invalid dates leave the new file
     * saved but availability untouched, and the caller gets Failure.
     */
    private suspend fun saveSponsorSplashImage(inputImage: SponsorImage?): Result<Unit> {
        if (inputImage == null) {
            Timber.e("Saving sponsor image failed. Input is null")
        }

        // The null case was logged just above; this turns it into a Failure with no status code.
        val image = inputImage ?: return Result.Failure(null, null)

        imageDataSource.saveSponsorImage(image.image)

        val validityDates = image.validityDates
        val saveSuccess = saveValidityDates(validityDates)

        if (!saveSuccess) {
            // Something has gone wrong.
            return Result.Failure(null, null)
        }

        // saveSuccess is always true at this point, so a complete save marks the image as
        // available.
        imageValidityEditor.updateImageAvailability(saveSuccess)

        return Result.Success(Unit)
    }

    /**
     * @return true if succeed. false if failed.
     * */
    private suspend fun saveValidityDates(
        dates: ImageValidityDates
    ): Boolean {
        // Both dates must pass the check; if either fails, nothing is written to the validity
        // store.
        if (!dates.startDate.isValidSponsorImageDate() ||
            !dates.endDate.isValidSponsorImageDate()
        ) {
            Timber.e("Start or End dates are invalid or null!")
            return false
        }
        val startDate = dates.startDate ?: ""
        val endDate = dates.endDate ?: ""

        // The two dates are stored together only after both have passed the check above.
        imageValidityEditor.updateValidityDates(startDate, endDate)
        return true
    }

    private suspend fun handleFailure(failure: Result.Failure): Result<Unit> {
        // For example, statusCode 204 sets availability to false and returns Success, while 401 or
        // 500 comes back as the original Failure for the caller to handle.
        if (failure.statusCode == HttpURLConnection.HTTP_NO_CONTENT) {
            Timber.i("Code 204 received. Image unavailable from the server.")
            imageValidityEditor.updateImageAvailability(false)
            return Result.Success(Unit)
        }

        // If the error code is not 204,
        // return Failure again and deal with it
        return failure
    }
}
