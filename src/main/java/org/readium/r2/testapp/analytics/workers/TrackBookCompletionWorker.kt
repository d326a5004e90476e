/*
 * Reports a finished book as a background WorkManager job: it reads the book's name and id from
 * input data, hands them to the completion use case on the IO dispatcher, and turns the network
 * outcome into a WorkManager result.
 */
package org.readium.r2.testapp.analytics.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.testapp.analytics.usecases.BookCompletionEngagementUseCase

class TrackBookCompletionWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val bookCompletionEngagementUseCase: BookCompletionEngagementUseCase,
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // Whoever enqueues this work must set both keys; if one is missing, the job fails at
            // once without calling the use case, since a retry could not supply it.
            val bookName = inputData.getString("TrackedBookName") ?: return@withContext Result.failure()
            val bookId = inputData.getString("TrackedBookId") ?: return@withContext Result.failure()

            when (val result = bookCompletionEngagementUseCase.trackBookCompletion(bookName, bookId)) {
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
                    // No response arrived, so the request may still succeed later, and WorkManager
                    // runs the job again under its backoff policy.
                    Result.retry()
                }
            }
        }
    }
}
