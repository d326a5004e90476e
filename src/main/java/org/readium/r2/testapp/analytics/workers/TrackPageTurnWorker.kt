/*
 * Runs in the background under WorkManager and reports a page turn for a book. It takes the book
 * name and id from the work input and hands them to the page-turn use case on the IO dispatcher.
 * If either key is missing, the job fails at once without a network call. Network errors and 5xx
 * responses lead to a retry, and any other HTTP status leads to failure.
 */
package org.readium.r2.testapp.analytics.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.testapp.analytics.usecases.PageTurnEngagementUseCase
import org.readium.r2.testapp.analytics.workers.WorkerConstants.BOOK_ID_KEY
import org.readium.r2.testapp.analytics.workers.WorkerConstants.BOOK_NAME_KEY
import org.readium.r2.testapp.analytics.workers.WorkerConstants.SERVER_ERROR_CODES
import org.readium.r2.testapp.network.Result as NetworkResult

class TrackPageTurnWorker(appContext: Context, workerParameters: WorkerParameters, private val pageTurnEngagementUseCase: PageTurnEngagementUseCase) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): ListenableWorker.Result {
        return withContext(Dispatchers.IO) {
            val bookName = inputData.getString(BOOK_NAME_KEY)
                    ?: return@withContext ListenableWorker.Result.failure()
            val bookId = inputData.getString(BOOK_ID_KEY)
                    ?: return@withContext ListenableWorker.Result.failure()

            // A retry lets WorkManager run the job again later with the same input, so a short
            // outage does not drop the event.
            when (val result = pageTurnEngagementUseCase.trackPageTurn(bookName, bookId)) {
                is NetworkResult.Success -> ListenableWorker.Result.success()
                is NetworkResult.Failure -> if (SERVER_ERROR_CODES.contains(result.statusCode)) ListenableWorker.Result.retry() else ListenableWorker.Result.failure()
                is NetworkResult.NetworkError -> ListenableWorker.Result.retry()
            }
        }
    }
}
