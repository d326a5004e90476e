/*
 * Reports a book completion to AnalyticsRepository using a token from GetTokenUseCase. The public
 * method gets the token and returns Failure(null, null) when there is none. Otherwise the private
 * overload forwards the name and id and drops the success payload. It copies the status code and
 * error body, or NetworkError, into Result<Unit> and logs each outcome with the book name and id.
 */
package org.readium.r2.testapp.analytics.usecases

import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCase
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.AnalyticsRepository
import timber.log.Timber

class BookCompletionEngagementUseCaseImpl(
    private val analyticsRepository: AnalyticsRepository,
    private val delegate: GetTokenUseCase
): BookCompletionEngagementUseCase {
    override suspend fun trackBookCompletion(bookName: String, bookId: String): Result<Unit> {
        // Without a token the repository is not called at all.
        val token = delegate.getToken() ?: return Result.Failure(null, null)
        return trackBookCompletion(token, bookName, bookId)
    }

    private suspend fun trackBookCompletion(
        token: String,
        bookName: String,
        bookId: String
    ): Result<Unit> {
        val bookCompletionEngagementResult =
            analyticsRepository.trackBookCompletion(token, bookName, bookId)

        // Failure keeps the repository's status code and error body unchanged so callers can
        // inspect them.
        return when (bookCompletionEngagementResult) {
            is Result.Success -> {
                Timber.i("$bookName, id: $bookId completion logged.")
                Result.Success(Unit)
            }

            is Result.Failure -> {
                Timber.e("Error: ${bookCompletionEngagementResult.statusCode}. $bookName, id: $bookId completion couldn't be logged.")
                Result.Failure(
                    bookCompletionEngagementResult.statusCode,
                    bookCompletionEngagementResult.errorBody
                )
            }

            is Result.NetworkError -> {
                Timber.e("Network error. $bookName, id: $bookId completion couldn't be logged.")
                Result.NetworkError
            }
        }
    }
}
