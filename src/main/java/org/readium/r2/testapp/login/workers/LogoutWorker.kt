/*
 * Logs the user out on the server as WorkManager background work. The worker reads both OAuth
 * tokens from its input data, calls the user management API on the IO dispatcher, and maps the
 * network outcome to a WorkManager result. Missing tokens and client-side failures end the work
 * for good. Network errors and status codes in the server error list ask WorkManager to retry.
 */
package org.readium.r2.testapp.login.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.testapp.analytics.workers.WorkerConstants.SERVER_ERROR_CODES
import org.readium.r2.testapp.network.LogoutBody
import org.readium.r2.testapp.network.Result.Failure
import org.readium.r2.testapp.network.Result.NetworkError
import org.readium.r2.testapp.network.Result.Success
import org.readium.r2.testapp.network.UserManagementApi

/**
 * Callers must store both tokens in the work's input data under these keys before enqueuing.
 */
const val INPUT_ACCESS_TOKEN_KEY = "LogoutWorker.OauthAccessTokenKey"
const val INPUT_REFRESH_TOKEN_KEY = "LogoutWorker.OauthRefreshTokenKey"

/** Worker that logs the user out on the server using the given tokens. */
class LogoutWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val service: UserManagementApi
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): ListenableWorker.Result = withContext(Dispatchers.IO) {
        val accessToken = inputData.getString(INPUT_ACCESS_TOKEN_KEY)
            ?: return@withContext Result.failure()

        val refreshToken = inputData.getString(INPUT_REFRESH_TOKEN_KEY)
            ?: return@withContext Result.failure()

        val result = service.logout(LogoutBody(accessToken, refreshToken))

        return@withContext when (result) {
            is Success -> Result.success()
            is NetworkError -> Result.retry()
            is Failure -> if(result.statusCode !=  null &&
                result.statusCode in SERVER_ERROR_CODES) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }
}
