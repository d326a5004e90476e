/*
 * Runs as a WorkManager background job that reads a user name and a password from its input data
 * and passes both to the parent-switch use case. It then maps the use case's network result onto
 * success, retry or failure. A server error code or a network error triggers a retry, while any
 * other failure or missing input ends the work.
 */
package org.readium.r2.testapp.usermanagement.workers

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.readium.r2.testapp.analytics.workers.WorkerConstants
import org.readium.r2.testapp.usermanagement.usecases.SwitchParentUseCase

/**
 * Worker to get the token of a parent account.
 */
class SwitchParentWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val switchParentHelper: SwitchParentUseCase,
) : CoroutineWorker(appContext, workerParameters) {
    /**
     * The whole body runs inside withContext on Dispatchers.IO, and the value of the when
     * expression becomes the worker's result.
     */
    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) {
            val userName =
                inputData.getString("SwitchAccountUserName")
                    ?: return@withContext Result.failure()
            // Both values must be present; if either is missing, the work fails before the use
            // case runs.
            val password =
                inputData.getString("Password")
                    ?: return@withContext Result.failure()
            when (val result = switchParentHelper.switchParentAccountTokens(userName, password)) {
                is org.readium.r2.testapp.network.Result.Success -> Result.success()
                is org.readium.r2.testapp.network.Result.Failure -> {
                    // Only codes in SERVER_ERROR_CODES lead to a retry, so an error code absent
                    // from that list fails the work for good.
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
