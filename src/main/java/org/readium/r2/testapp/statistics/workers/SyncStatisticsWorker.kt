/*
 * Runs one statistics upload in a background worker and turns the network result into a
 * WorkManager outcome. A success finishes the work and a network error asks for a retry. A failure
 * is decided by its status code: 401 and any code in WorkerConstants.SERVER_ERROR_CODES retry, and
 * every other code, including null, fails permanently.
 */
package org.readium.r2.testapp.statistics.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.testapp.analytics.workers.WorkerConstants
import org.readium.r2.testapp.statistics.usecases.StatisticsRemoteSyncUseCase

class SyncStatisticsWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val useCase: StatisticsRemoteSyncUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineWorker(appContext, workerParameters) {
    override suspend fun doWork(): Result {
        // The dispatcher defaults to Dispatchers.IO but is a constructor parameter, so another
        // dispatcher can be passed in.
        return withContext(dispatcher) {
            return@withContext handleResult(useCase.syncStatisticsWithNetwork())
        }
    }

    private fun handleResult(result: org.readium.r2.testapp.network.Result<Unit>): ListenableWorker.Result =
        when (result) {
            is org.readium.r2.testapp.network.Result.Success -> Result.success()
            is org.readium.r2.testapp.network.Result.NetworkError -> Result.retry()
            is org.readium.r2.testapp.network.Result.Failure -> {
                // The status code is nullable, so a Failure without a code falls through to
                // failure below.
                getResultFromStatusCode(result.statusCode)
            }
        }

    /**
     * Example: 401 gives retry, 404 gives failure unless it is listed in SERVER_ERROR_CODES, and
     * null gives failure.
     */
    private fun getResultFromStatusCode(statusCode: Int?) =
        when (statusCode) {
            // Retry upon unauthorized error
            401 -> {
                Result.retry()
            }
            in WorkerConstants.SERVER_ERROR_CODES -> {
                Result.retry()
            }
            else -> {
                Result.failure()
            }
        }
}
