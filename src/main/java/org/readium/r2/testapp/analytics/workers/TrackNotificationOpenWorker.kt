/*
 * Runs in the background under WorkManager and reports a notification open to the analytics use
 * case on the IO dispatcher. It reads the title, an optional body, the book id and a timestamp
 * from the work input. If the title, book id or timestamp is missing, the job ends as a permanent
 * failure before any network call. Server errors and network errors ask WorkManager to retry, and
 * any other HTTP failure gives up.
 */
package org.readium.r2.testapp.analytics.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.testapp.analytics.usecases.NotificationOpenUseCase
import org.readium.r2.testapp.analytics.workers.WorkerConstants.BOOK_ID_KEY
import org.readium.r2.testapp.analytics.workers.WorkerConstants.NOTIFICATION_BODY_KEY
import org.readium.r2.testapp.analytics.workers.WorkerConstants.NOTIFICATION_TITLE_KEY
import org.readium.r2.testapp.analytics.workers.WorkerConstants.SERVER_ERROR_CODES
import org.readium.r2.testapp.analytics.workers.WorkerConstants.TIMESTAMP_KEY
import org.readium.r2.testapp.network.Result as NetworkResult

class TrackNotificationOpenWorker(appContext: Context, workerParameters: WorkerParameters, private val notificationOpenHelper: NotificationOpenUseCase) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): ListenableWorker.Result {
        return withContext(Dispatchers.IO) {
            val notificationTitle = inputData.getString(NOTIFICATION_TITLE_KEY)
                    ?: return@withContext ListenableWorker.Result.failure()
            // The body is the one field without a failure fallback, so it is passed to the use
            // case as null when its key is absent.
            val notificationBody = inputData.getString(NOTIFICATION_BODY_KEY)
            val bookId = inputData.getString(BOOK_ID_KEY)
                    ?: return@withContext ListenableWorker.Result.failure()
            val timeStamp = inputData.getString(TIMESTAMP_KEY)
                    ?: return@withContext ListenableWorker.Result.failure()

            // A Failure with status 503 falls inside 500..599 and is retried, while a 404 does not
            // and ends the job for good.
            when (val result = notificationOpenHelper.trackNotificationOpen(notificationTitle, notificationBody, bookId, timeStamp)) {
                is NetworkResult.Success -> ListenableWorker.Result.success()
                is NetworkResult.Failure -> if (SERVER_ERROR_CODES.contains(result.statusCode)) ListenableWorker.Result.retry() else ListenableWorker.Result.failure()
                is NetworkResult.NetworkError -> ListenableWorker.Result.retry()
            }
        }
    }
}
