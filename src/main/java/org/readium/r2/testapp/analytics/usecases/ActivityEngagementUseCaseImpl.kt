/*
 * Reports engagement times to an AnalyticsRepository after getting a token from GetTokenUseCase.
 * Each public method fetches the token first and stops with a Failure if there is none. Otherwise
 * a private overload that takes the token forwards the call and maps the repository's Result into
 * Result<Unit>, logging success or failure through Timber.
 */
package org.readium.r2.testapp.analytics.usecases

import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCase
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.AnalyticsRepository
import timber.log.Timber

class ActivityEngagementUseCaseImpl(
    private val analyticsRepository: AnalyticsRepository,
    private val delegate: GetTokenUseCase
) : ActivityEngagementUseCase {
    override suspend fun trackActivity(activityName: String, engagementTime: Long): Result<Unit> {
        // A missing token short-circuits to Failure(null, null), so the repository is never called
        // without a token.
        val token = delegate.getToken() ?: return Result.Failure(null, null)
        return trackActivity(token, activityName, engagementTime)
    }

    private suspend fun trackActivity(
        token: String,
        activityName: String,
        engagementTime: Long
    ): Result<Unit> {
        val activityEngagementResult = analyticsRepository.trackActivity(
            token,
            activityName,
            engagementTime
        )

        // The repository's success payload is discarded; only the kind of outcome, the status code
        // and the error body reach the returned Result.
        return when (activityEngagementResult) {
            is Result.Success -> {
                Timber.i("$activityName logged successfully. Engagement time: $engagementTime")
                Result.Success(Unit)
            }

            is Result.Failure -> {
                Timber.e("Error: ${activityEngagementResult.statusCode}. $activityName couldn't be logged.")
                Result.Failure(activityEngagementResult.statusCode, activityEngagementResult.errorBody)
            }

            is Result.NetworkError -> {
                Timber.e("Network error. $activityName couldn't be logged.")
                Result.NetworkError
            }
        }
    }

    override suspend fun trackReaderActivity(engagementTime: Long, bookId: String): Result<Unit> {
        // Same token guard as trackActivity: no token means Failure(null, null) and no repository
        // call.
        val token = delegate.getToken() ?: return Result.Failure(null, null)
        return trackReaderActivity(token, engagementTime, bookId)
    }

    private suspend fun trackReaderActivity(
        token: String, engagementTime: Long, bookId: String
    ): Result<Unit> {
        val readerActivityTrackingResult =
            analyticsRepository.trackReaderActivity(token, engagementTime, bookId)

        // Mirrors the activity mapping, but logs under the fixed label ReaderActivity, and bookId
        // does not appear in any of these log messages.
        return when (readerActivityTrackingResult) {
            is Result.Success -> {
                Timber.i("ReaderActivity logged successfully. Engagement time: $engagementTime")
                Result.Success(Unit)
            }

            is Result.Failure -> {
                Timber.e("Error: ${readerActivityTrackingResult.statusCode}. ReaderActivity couldn't be logged.")
                Result.Failure(
                    readerActivityTrackingResult.statusCode,
                    readerActivityTrackingResult.errorBody
                )
            }

            is Result.NetworkError -> {
                Timber.e("Network error. ReaderActivity couldn't be logged.")
                Result.NetworkError
            }
        }
    }
}
