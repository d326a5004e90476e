/*
 * Background job that sends a reader's answer to a book-completion question. It reads the book id
 * and the answer from the job's input data. Network errors, and failures whose status code is in
 * WorkerConstants.SERVER_ERROR_CODES, ask WorkManager to retry; any other failure ends the work
 * for good.
 */
package org.readium.r2.testapp.analytics.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.testapp.analytics.usecases.BookCompletionQuestionUseCase

class BookCompletionQuestionWorker(
  appContext: Context,
  workerParameters: WorkerParameters,
  private val bookCompletionQuestionUseCase: BookCompletionQuestionUseCase
): CoroutineWorker(appContext, workerParameters) {
    /**
     * The use case call and its network I/O run on the IO dispatcher.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO){

        // Without a book id there is nothing to report, so the work fails without retrying.
        val bookId = inputData.getString("TrackedBookId")
            ?: return@withContext Result.failure()

        // A missing answer key is sent as 0.
        val answer = inputData.getInt("TrackedAnswer", 0)

        return@withContext when(val postBookCompletionQuestionResult =
            bookCompletionQuestionUseCase.trackBookCompletionQuestion(bookId, answer)){
            is org.readium.r2.testapp.network.Result.Success -> Result.success()
            is org.readium.r2.testapp.network.Result.Failure -> {
                if (WorkerConstants.SERVER_ERROR_CODES.contains(postBookCompletionQuestionResult.statusCode)){
                    return@withContext Result.retry()
                }
                Result.failure()
            }
            is org.readium.r2.testapp.network.Result.NetworkError -> Result.retry()
        }
    }
}
