/*
 * Records the app's first open at most once, using a stored preference in the analytics repository
 * as the guard. Unlike the other trackers here, it needs no token.
 */
package org.readium.r2.testapp.analytics.usecases

import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.AnalyticsRepository
import timber.log.Timber

class FirstOpenUseCaseImpl(
    private val analyticsRepository: AnalyticsRepository
) : FirstOpenUseCase {
    override suspend fun trackFirstOpen(): Result<Unit> {
        // Once the preference is false, every later call returns Success without any network
        // request.
        if (!analyticsRepository.getFirstOpenPreference()) return Result.Success(Unit)

        return when (val trackingResult = analyticsRepository.trackFirstOpen()) {
            is Result.Success -> {
                // The flag is cleared only after a successful send. On Failure or NetworkError it
                // stays set, so the next call tries again.
                analyticsRepository.disableFirstOpen()
                Timber.i("First open logged successfully")
                Result.Success(Unit)
            }
            is Result.Failure -> {
                Timber.e("Error: ${trackingResult.statusCode}. First open couldn't be logged.")
                Result.Failure(
                    statusCode = trackingResult.statusCode,
                    errorBody = trackingResult.errorBody
                )
            }
            is Result.NetworkError -> {
                Timber.e("Network error. First open couldn't be logged.")
                Result.NetworkError
            }
        }
    }
}
