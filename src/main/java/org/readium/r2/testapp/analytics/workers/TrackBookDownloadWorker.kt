/*
 * Reports a book download as a background WorkManager job: it reads the publisher, name and id
 * from input data and hands them, in that order, to the download use case on the IO dispatcher. It
 * then turns the network outcome into a WorkManager result. Connection errors and status codes in
 * WorkerConstants.SERVER_ERROR_CODES are retried, and every other failure ends the job.
 */
package org.readium.r2.testapp.analytics.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.testapp.analytics.usecases.BookDownloadEngagementUseCase

class TrackBookDownloadWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val bookDownloadEngagementUseCase: BookDownloadEngagementUseCase,
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // All three keys must be set by the enqueuer; if any one is absent, the job fails
            // before the use case runs, since a retry could not supply it.
            val bookPublisher = inputData.getString("TrackedBookPublisher") ?: return@withContext Result.failure()
            val bookName = inputData.getString("TrackedBookName") ?: return@withContext Result.failure()
            val bookId = inputData.getString("TrackedBookId") ?: return@withContext Result.failure()

            when (val result = bookDownloadEngagementUseCase.trackBookDownload(bookPublisher, bookName, bookId)) {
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
                    Result.retry()
                }
            }
        }
    }
}
