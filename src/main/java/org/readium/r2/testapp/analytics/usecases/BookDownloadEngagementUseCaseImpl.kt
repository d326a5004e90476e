/*
 * Records a book download in two places: the repository's Firebase tracker and the
 * token-authenticated analytics backend. The Firebase call comes first and doesn't depend on a
 * token. Only the backend call does, and its outcome is mapped to a Result<Unit> and logged by the
 * private overload.
 */
package org.readium.r2.testapp.analytics.usecases

import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCase
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.AnalyticsRepository
import timber.log.Timber

class BookDownloadEngagementUseCaseImpl(
    private val analyticsRepository: AnalyticsRepository,
    private val delegate: GetTokenUseCase
) : BookDownloadEngagementUseCase {
    override suspend fun trackBookDownload(
        publisher: String,
        bookName: String,
        bookId: String
    ): Result<Unit> {
        // track in firebase all the time
        analyticsRepository.fireBaseTrackBookDownload(publisher, bookName, bookId)
        // The Firebase event has already been sent by this point, so a missing token only skips
        // the backend call. The method still returns a Failure with null status code and null
        // error body, even though the Firebase event may have gone out.
        val token = delegate.getToken() ?: return Result.Failure(null, null)
        return trackBookDownload(token, publisher, bookName, bookId)
    }

    private suspend fun trackBookDownload(
        token: String,
        publisher: String,
        bookName: String,
        bookId: String
    ): Result<Unit> {
        // Success, Failure and NetworkError from the backend map one to one onto the returned
        // Result. A Failure keeps the backend's status code and error body.
        return when (val trackingResult =
            analyticsRepository.trackBookDownload(token, publisher, bookName, bookId)) {
            is Result.Success -> {
                Timber.i("$bookName, id: $bookId download logged.")
                Result.Success(Unit)
            }
            is Result.Failure -> {
                Timber.e("Error: ${trackingResult.statusCode}. $bookName, id: $bookId download couldn't be logged.")
                Result.Failure(
                    statusCode = trackingResult.statusCode,
                    errorBody = trackingResult.errorBody
                )
            }
            is Result.NetworkError -> {
                Timber.e("Network error. $bookName, id: $bookId download couldn't be logged.")
                Result.NetworkError
            }
        }
    }
}
