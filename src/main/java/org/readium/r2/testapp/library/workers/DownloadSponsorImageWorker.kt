package org.readium.r2.testapp.library.workers

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.readium.r2.testapp.analytics.workers.WorkerConstants
import org.readium.r2.testapp.library.usecases.DownloadSplashImageUseCase
import org.readium.r2.testapp.network.Result as NetworkResult

import timber.log.Timber

/**
 * This worker downloads the sponsor images, interpreting the response codes.
 *
 * This worker translates the codes from the download image use case perspective to the worker one,
 * as WorkManager needs to know if the work has to be [Result.retry], [Result.failure] or [Result.success].
 *
 */
class DownloadSponsorImageWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val splashImageDownloader: DownloadSplashImageUseCase
) : CoroutineWorker(appContext, workerParameters) {

    /**
     * It executes the download work and translates the result to a WorkManager [Result] informing
     * WorkManager about the status the work was.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Maps the use case outcome to WorkManager: transient problems reschedule the work,
        // anything else ends it for good.
        return@withContext when (val result = splashImageDownloader.downloadSponsorImage()) {
            is NetworkResult.Success -> Result.success()
            is NetworkResult.Failure -> {
                when {
                    // Codes listed as server errors count as transient, so WorkManager retries
                    // with its backoff policy instead of failing.
                    result.statusCode in WorkerConstants.SERVER_ERROR_CODES -> { //Server error
                        Result.retry()
                    }
                    // A 401 is also retried rather than failed.
                    result.statusCode == 401 -> { // Unauthorized
                        Result.retry()
                    }
                    else -> {
                        // Only unhandled codes are logged; retried outcomes leave no log entry.
                        Timber.e("Downloading sponsor image failed. Code: ${result.statusCode}, message: ${result.errorBody}")
                        Result.failure()
                    }
                }
            }
            is NetworkResult.NetworkError -> { //Connection error
                // Connection problems never fail the work; they always ask WorkManager to retry.
                Result.retry()
            }
        }
    }
}
