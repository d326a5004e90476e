/*
 * Records a page turn in two places: first the repository's Firebase call, then a
 * token-authenticated repository call. The Firebase call runs before the token lookup, so it
 * happens even when no token is available. The private overload turns the repository Result into a
 * Result<Unit>, logs the outcome, and passes the status code and error body through unchanged.
 */
package org.readium.r2.testapp.analytics.usecases

import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCase
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.AnalyticsRepository
import timber.log.Timber

class PageTurnEngagementUseCaseImpl(
  private val analyticsRepository: AnalyticsRepository,
  private val delegate: GetTokenUseCase
) : PageTurnEngagementUseCase {

  override suspend fun trackPageTurn(bookName: String, bookId: String): Result<Unit> {

    analyticsRepository.fireBaseTrackPageTurn(bookName, bookId)

    // With no token, the authenticated call is skipped and a Failure with null status code and
    // body is returned.
    val token = delegate.getToken() ?: return Result.Failure(null, null)

    return trackPageTurn(token, bookName, bookId)
  }

  private suspend fun trackPageTurn(
    token: String, bookName: String, bookId: String
  ): Result<Unit> {
    // Success carries no payload, so it is rebuilt as Success(Unit).
    return when (val result = analyticsRepository.trackPageTurn(token, bookName, bookId)) {

      is Result.Success -> {
        Timber.i("$bookName, id: $bookId page turn logged.")
        Result.Success(Unit)
      }

      is Result.Failure -> {
        Timber.e(
          "Error: ${result.statusCode}." +
                  " $bookName, id: $bookId page turn couldn't be logged."
        )
        Result.Failure(result.statusCode, result.errorBody)
      }

      is Result.NetworkError -> {
        Timber.e("Network error. $bookName, id: $bookId page turn couldn't be logged.")
        Result.NetworkError
      }

    }
  }


}
