/*
 * Records a tap on a notification, including its title, optional body, book id and a
 * caller-supplied timestamp string, on the analytics backend. The public method gets a token from
 * the delegate and passes it to a private overload. That overload maps the repository result to a
 * Result<Unit> and logs the outcome.
 */
package org.readium.r2.testapp.analytics.usecases

import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCase
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.AnalyticsRepository
import timber.log.Timber

class NotificationOpenUseCaseImpl(
    private val analyticsRepository: AnalyticsRepository,
    private val delegate: GetTokenUseCase
) : NotificationOpenUseCase {

    override suspend fun trackNotificationOpen(
        title: String,
        body: String?,
        bookId: String,
        timestamp: String
    ): Result<Unit> {
        // A missing token ends the call with a Failure carrying null status code and null error
        // body, before any request is made.
        val token = delegate.getToken() ?: return Result.Failure(null, null)
        return trackNotificationOpen(token, title, body, bookId, timestamp)
    }

    private suspend fun trackNotificationOpen(
        token: String,
        title: String,
        body: String?,
        bookId: String,
        timestamp: String
    ): Result<Unit> {
        // The nullable body and the timestamp go to the repository as given; nothing here checks
        // or formats them. The result mapping matches the other trackers: Failure keeps its code
        // and body, and NetworkError passes through.
        return when (val trackingResult =
            analyticsRepository.trackNotificationOpen(token, title, body, bookId, timestamp)) {
            is Result.Success -> {
                Timber.i("Notification: $title, with bookId: $bookId click logged.")
                Result.Success(Unit)
            }
            is Result.Failure -> {
                Timber.e("Error: ${trackingResult.statusCode}. Notification: $title, with bookId: $bookId click couldn't be logged.")
                Result.Failure(
                    statusCode = trackingResult.statusCode,
                    errorBody = trackingResult.errorBody
                )
            }
            is Result.NetworkError -> {
                Timber.e("Network error. Notification: $title, with bookId: $bookId click couldn't be logged.")
                Result.NetworkError
            }
        }
    }
}
