/*
 * Records a reader's answer to a book's completion question through the analytics repository. The
 * public method first asks the token delegate for a token, then hands the token, book id and
 * answer to a private overload. That overload turns the repository's result into a Result<Unit>
 * and logs the outcome with Timber.
 */
package org.readium.r2.testapp.analytics.usecases

import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCase
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.AnalyticsRepository
import timber.log.Timber

class BookCompletionQuestionUseCaseImpl(
    private val analyticsRepository: AnalyticsRepository,
    private val delegate: GetTokenUseCase
) : BookCompletionQuestionUseCase {
    override suspend fun trackBookCompletionQuestion(bookId: String, answer: Int): Result<Unit> {
        // With no token, this returns a Failure whose status code and error body are both null,
        // and the repository is never called. Callers therefore can't tell a missing token from a
        // server failure by the status code alone.
        val token = delegate.getToken() ?: return Result.Failure(null, null)
        return trackBookCompletionQuestion(token, bookId, answer)
    }

    private suspend fun trackBookCompletionQuestion(
        token: String,
        bookId: String,
        answer: Int
    ): Result<Unit> {
        // The when maps each repository outcome to the same kind of Result<Unit>. A Failure keeps
        // its status code and error body, and NetworkError passes through unchanged. There is no
        // else branch, so a new Result subtype would have to be added here.
        return when (val trackingResult =
            analyticsRepository.trackBookEndQuestion(token, bookId, answer)) {
            is Result.Success -> {
                Timber.i("Id: $bookId, answer: $answer completion question logged.")
                // Whatever payload the repository returned on success is dropped; callers only
                // learn that the call succeeded.
                Result.Success(Unit)
            }
            is Result.Failure -> {
                Timber.e("Error: ${trackingResult.statusCode}. Id: $bookId, answer: $answer completion question couldn't be logged.")
                Result.Failure(
                    statusCode = trackingResult.statusCode,
                    errorBody = trackingResult.errorBody
                )
            }
            is Result.NetworkError -> {
                Timber.e("Network error. Id: $bookId, answer: $answer completion question couldn't be logged.")
                Result.NetworkError
            }
        }
    }
}
