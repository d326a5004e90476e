/*
 * Runs in the background under WorkManager and reports an engagement time value for a book to the
 * activity use case on the IO dispatcher. Both the time and the book id come from the work input.
 * A missing book id fails the job permanently before any call is made.
 */
package org.readium.r2.testapp.analytics.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.testapp.analytics.usecases.ActivityEngagementUseCase
import org.readium.r2.testapp.analytics.workers.WorkerConstants.BOOK_ID_KEY
import org.readium.r2.testapp.analytics.workers.WorkerConstants.ENGAGEMENT_TIME_DEFAULT_VALUE
import org.readium.r2.testapp.analytics.workers.WorkerConstants.ENGAGEMENT_TIME_KEY
import org.readium.r2.testapp.analytics.workers.WorkerConstants.SERVER_ERROR_CODES
import org.readium.r2.testapp.network.Result as NetworkResult

class TrackReaderWorker(appContext: Context, workerParameters: WorkerParameters, private val activityEngagementUseCase: ActivityEngagementUseCase) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): ListenableWorker.Result {
        return withContext(Dispatchers.IO) {
            val bookId = inputData.getString(BOOK_ID_KEY)
                    ?: return@withContext ListenableWorker.Result.failure()
            // A missing engagement time is not an error: it falls back to
            // ENGAGEMENT_TIME_DEFAULT_VALUE, which is 0, so the request reports zero.
            val engagementTime = inputData.getLong(ENGAGEMENT_TIME_KEY, ENGAGEMENT_TIME_DEFAULT_VALUE)

            // A status from 500 to 599 or a network error yields a retry, while a 400 response
            // yields failure and WorkManager stops rescheduling the job.
            when (val result = activityEngagementUseCase.trackReaderActivity(engagementTime, bookId)) {
                is NetworkResult.Success -> ListenableWorker.Result.success()
                is NetworkResult.Failure -> if (SERVER_ERROR_CODES.contains(result.statusCode)) ListenableWorker.Result.retry() else ListenableWorker.Result.failure()
                is NetworkResult.NetworkError -> ListenableWorker.Result.retry()
            }
        }
    }
}
