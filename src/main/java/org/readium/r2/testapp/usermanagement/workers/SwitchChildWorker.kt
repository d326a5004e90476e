/*
 * Runs as a WorkManager background job that reads a user name from its input data and passes it to
 * the child-switch use case. It then turns the use case's network result into a WorkManager
 * result. Missing input and failures with a non-server code end the work, while server error codes
 * and network errors ask WorkManager to retry.
 */
package org.readium.r2.testapp.usermanagement.workers

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.readium.r2.testapp.analytics.workers.WorkerConstants
import org.readium.r2.testapp.usermanagement.usecases.SwitchChildWorkUseCase

/**
 * Worker to get the token of a child account
 */
class SwitchChildWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val switchChildHelper: SwitchChildWorkUseCase
) : CoroutineWorker(appContext, workerParameters) {
    /**
     * Get the token for a child account.
     */
    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) {
            // The key must match the one used when this work is enqueued. If no value is present,
            // the work fails at once without calling the use case.
            val userName =
                inputData.getString("SwitchAccountUserName")
                    ?: return@withContext Result.failure()
            when (val result = switchChildHelper.switchChildAccountTokens(userName)) {
                is org.readium.r2.testapp.network.Result.Success -> Result.success()
                is org.readium.r2.testapp.network.Result.Failure -> {
                    // Only status codes listed in SERVER_ERROR_CODES count as transient; a failure
                    // whose code is absent from that list ends the work with no retry.
                    if (WorkerConstants.SERVER_ERROR_CODES.contains(result.statusCode)) {
                        Result.retry()
                    } else {
                        Result.failure()
                    }
                }
                is org.readium.r2.testapp.network.Result.NetworkError -> Result.retry()
            }
        }
}
