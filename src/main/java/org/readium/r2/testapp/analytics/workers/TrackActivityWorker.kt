/*
 * Background job that reports how long a named activity was engaged, using values from its input
 * data. It has the same outcome mapping as the book-completion worker: network errors and listed
 * server codes retry, and other failures stop the work.
 */
package org.readium.r2.testapp.analytics.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.testapp.analytics.usecases.ActivityEngagementUseCase

class TrackActivityWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val activityEngagementUseCase: ActivityEngagementUseCase
): CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO){

        // A missing activity name fails the work immediately, with no retry.
        val activityName = inputData.getString("TrackedActivityName")
            ?: return@withContext Result.failure()

        // When no time was supplied, the WorkerConstants default is sent in its place.
        val engagementTime = inputData.getLong("ActivityEngagementTime", WorkerConstants.ENGAGEMENT_TIME_DEFAULT_VALUE)

        return@withContext when(val trackActivityResult =
            activityEngagementUseCase.trackActivity(activityName, engagementTime)){
            is org.readium.r2.testapp.network.Result.Success -> Result.success()
            is org.readium.r2.testapp.network.Result.Failure -> {
                // For example, a Failure whose status code is in SERVER_ERROR_CODES is retried
                // later, while a code that is not listed gives failure.
                if (WorkerConstants.SERVER_ERROR_CODES.contains(trackActivityResult.statusCode)){
                    return@withContext Result.retry()
                }
                Result.failure()
            }
            is org.readium.r2.testapp.network.Result.NetworkError -> Result.retry()
        }
    }


}
