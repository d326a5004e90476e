/*
 * Reports the app's first open as a background WorkManager job that needs no input data: it calls
 * the first-open use case on the IO dispatcher and maps the network result onto WorkManager's
 * success, retry or failure.
 */
package org.readium.r2.testapp.analytics.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.testapp.analytics.usecases.FirstOpenUseCase

class TrackFirstOpenWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val firstOpenUseCase: FirstOpenUseCase,
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            when (val result = firstOpenUseCase.trackFirstOpen()) {
                is org.readium.r2.testapp.network.Result.Success -> {
                    Result.success()
                }

                is org.readium.r2.testapp.network.Result.Failure -> {
                    // Server-side errors are worth retrying, anything else is final.
                    if (result.statusCode in WorkerConstants.SERVER_ERROR_CODES) {
                        Result.retry()
                    } else {
                        Result.failure()
                    }
                }

                is org.readium.r2.testapp.network.Result.NetworkError -> {
                    // A connection-level error carries no status code, so it is always retried,
                    // and WorkManager runs the job again under its backoff policy.
                    Result.retry()
                }
            }
        }
    }
}
