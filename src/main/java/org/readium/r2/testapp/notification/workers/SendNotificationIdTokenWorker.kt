/*
 * WorkManager job that uploads the notification token, using an access token passed in its input
 * data, and maps the network outcome to a work result. Every outcome is logged before it is
 * mapped. Network errors and status codes listed in SERVER_ERROR_CODES lead to a retry. Other
 * failures and a missing input token end the work as failed.
 */
package org.readium.r2.testapp.notification.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.testapp.analytics.workers.WorkerConstants
import org.readium.r2.testapp.network.Result as NetworkResult
import org.readium.r2.testapp.notification.usecases.NotificationTokenUseCase
import timber.log.Timber

class SendNotificationIdTokenWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val notificationTokenUseCase: NotificationTokenUseCase
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): ListenableWorker.Result {
        // Both the upload and the logging, including the read of the error body, run on the IO
        // dispatcher.
        return withContext(Dispatchers.IO) {
            // A missing "AccessToken" input cannot be fixed by retrying, so the work fails at
            // once.
            val accessToken = inputData.getString("AccessToken") ?: return@withContext ListenableWorker.Result.failure()
            val notificationIdResult = notificationTokenUseCase.sendNotificationToken(accessToken)

            logNotificationResult(notificationIdResult)

            when (notificationIdResult) {
                is NetworkResult.Success -> ListenableWorker.Result.success()
                is NetworkResult.Failure -> {
                    // Only status codes listed in SERVER_ERROR_CODES count as transient and are
                    // retried; any other failure, including one without a status code, ends the
                    // work.
                    if (WorkerConstants.SERVER_ERROR_CODES.contains(notificationIdResult.statusCode)) {
                        ListenableWorker.Result.retry()
                    } else {
                        ListenableWorker.Result.failure()
                    }
                }
                is NetworkResult.NetworkError -> ListenableWorker.Result.retry()
            }
        }
    }

    /**
     * Logs the outcome at a level matching its kind: info for success, error for failures, warning
     * for network errors.
     */
    private fun logNotificationResult(notificationIdResult: NetworkResult<Unit?>) {
        when (notificationIdResult) {
            is NetworkResult.Success -> {
                Timber.i("Notification id sent successfully")
            }
            is NetworkResult.Failure -> {
                // A null status code marks a failure raised before any server response, such as a
                // missing notification token, so it is logged as an internal error.
                Timber.e("Notification id couldn't be sent. Code: ${notificationIdResult.statusCode ?: "internal error"}.")

                notificationIdResult.errorBody?.let {
                    Timber.e("Error: ${it.string()}")
                }
            }
            is NetworkResult.NetworkError -> {
                Timber.w("Notification id couldn't be sent. Network error")
            }
        }
    }
}
