/*
 * Fetches the user's statistics from the remote source with an auth token and saves them locally.
 * syncStatisticsWithNetwork gets the token and calls syncStatisticsAuthenticated. That method
 * fetches the statistics, logs the outcome and, when a success has a body, hands it to
 * saveFetchedStatistics. Remote failures and network errors are returned unchanged.
 */
package org.readium.r2.testapp.statistics.usecases

import java.util.concurrent.TimeUnit

import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCase
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.StatisticsResponse
import org.readium.r2.testapp.repositories.account.StatisticsInput
import org.readium.r2.testapp.repositories.account.StatisticsLocalDataSource
import org.readium.r2.testapp.repositories.account.StatisticsRemoteDataSource

import timber.log.Timber

internal class StatisticsRemoteSyncUseCaseImpl(
    private val localStatsSource: StatisticsLocalDataSource,
    private val remoteStatsSource: StatisticsRemoteDataSource,
    private val tokenHelper: GetTokenUseCase,
) : StatisticsRemoteSyncUseCase, GetTokenUseCase by tokenHelper {
    override suspend fun syncStatisticsWithNetwork(): Result<Unit> {
        val syncResult = runCatching {
            // With no token, the block yields null and no network call is made, so the caller gets
            // Failure(null, null).
            val token = tokenHelper.getToken() ?: return@runCatching null
            syncStatisticsAuthenticated(token)
        }.onFailure(Timber::e)
        // A thrown exception, already logged, and a null outcome both become the same
        // Failure(null, null).
        return syncResult.getOrNull() ?: Result.Failure(null, null)
    }

    private suspend fun syncStatisticsAuthenticated(token: String): Result<Unit> {
        val result = remoteStatsSource.getAllStatistics(token)
        logFetchResult(result)
        return when (result) {
            is Result.Success -> {
                // A success with a null body is reported as Failure(null, null), not as success.
                result.data?.let { saveFetchedStatistics(it) } ?: Result.Failure(null, null)
            }
            is Result.Failure, is Result.NetworkError -> result
        }
    }

    private suspend fun saveFetchedStatistics(
        response: StatisticsResponse,
    ): Result<Unit> {
        // Tags the fetched values with minutes as their unit for storage.
        val statisticsInput =
            StatisticsInput(
                response,
                timeUnit = TimeUnit.MINUTES,
            )

        localStatsSource.insertOrUpdateUserStatistics(statisticsInput)

        return Result.Success(Unit)
    }

    /**
     * Only logs. A Failure without a status code is logged with the code shown as internal.
     */
    private fun logFetchResult(result: Result<StatisticsResponse>) =
        when (result) {
            is Result.Success -> {
                Timber.i("Fetching statistics from network succeeded.")
            }
            is Result.Failure -> {
                Timber.e("Fetching statistics failed with error. " +
                    "Code: ${result.statusCode ?: "internal"}, " +
                    "message: ${result.errorBody}")
            }
            is Result.NetworkError -> {
                Timber.e("Fetching statistics failed with network error.")
            }
        }
}
