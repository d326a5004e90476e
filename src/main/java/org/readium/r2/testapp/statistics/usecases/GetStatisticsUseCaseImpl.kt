/*
 * Serves the current user's statistics as a flow of Resource states, reading local storage and
 * refreshing from the remote source when forced or when the stored copy is missing or older than
 * one hour. getUserStatistics checks the first stored value to decide whether to fetch. During a
 * fetch, stored rows are sent as Loading. After a successful save they are sent as Success, and
 * after a failure as Error carrying the exception.
 */
package org.readium.r2.testapp.statistics.usecases

import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.readium.r2.testapp.accountmodels.tokens.NoTokenException
import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCase
import org.readium.r2.testapp.domain.model.StatisticDbModel
import org.readium.r2.testapp.network.StatisticsResponse
import org.readium.r2.testapp.repositories.account.StatisticsInput
import org.readium.r2.testapp.repositories.account.StatisticsLocalDataSource
import org.readium.r2.testapp.repositories.account.StatisticsRemoteDataSource
import org.readium.r2.testapp.utils.Resource
import retrofit2.HttpException

/**
 * With UPDATE_TIME_UNIT this sets a one-hour window, so stored statistics updated two hours ago
 * trigger a fetch.
 */
private const val UPDATE_TIME_VALUE = 1L
internal val UPDATE_TIME_UNIT = TimeUnit.HOURS

class GetStatisticsUseCaseImpl (
    private val localStatsSource: StatisticsLocalDataSource,
    private val remoteStatsSource: StatisticsRemoteDataSource,
    private val tokenHelper: GetTokenUseCase
) : GetStatisticsUseCase, GetTokenUseCase by tokenHelper {

    private fun getStatsFromStorage(): Flow<StatisticDbModel?> {
        return localStatsSource.getCurrentUserStatistics()
    }

    private suspend fun getStatsFromNetwork(): StatisticsResponse {
        val bearerToken = tokenHelper.getTokenUnwrapped()
        return remoteStatsSource.getAllStatisticsUnwrapped(bearerToken)
    }

    private suspend fun saveFetchedStatistics(response: StatisticsResponse) {
        val input = StatisticsInput(response, TimeUnit.MINUTES)
        localStatsSource.insertOrUpdateUserStatistics(input)
    }

    private fun shouldFetchStats(localData: StatisticDbModel?): Boolean {
        // A null row means nothing is stored yet, so a fetch is required.
        return localData?.isUpdateOlderThan(UPDATE_TIME_VALUE, UPDATE_TIME_UNIT) ?: true
    }

    override fun getUserStatistics(
        forceRefresh: Boolean,
        onFetchSuccess: () -> Unit,
        onFetchFailed: (Throwable) -> Unit
    ): Flow<Resource<StatisticDbModel?>> = channelFlow {

        // Only the first stored value drives the decision, and later storage changes do not re-run
        // it.
        val localData = getStatsFromStorage().first()
        if (forceRefresh || shouldFetchStats(localData)) {
            // Runs alongside the network call, so the collector sees Loading with the stored data,
            // including rows changed while the fetch is in progress.
            val loaderJob = launch {
                getStatsFromStorage().collect { dbStats ->
                    send(Resource.Loading(dbStats)) // Emits loader
                }
            }
            try {
                val statisticsResponse = getStatsFromNetwork() // Can throw an exception
                saveFetchedStatistics(statisticsResponse) // Caches
                onFetchSuccess()
                // Stops the loader before Success is collected, so the same storage updates are
                // not also sent as Loading.
                loaderJob.cancel()
                getStatsFromStorage().collect {  dbStats -> send(Resource.Success(dbStats)) }
            } catch (e: Throwable) {
                // Only network and missing-token failures are reported; anything else is rethrown.
                when (e) {
                    is HttpException,
                    is IOException,
                    is NoTokenException -> {}
                    else -> throw e
                }
                // Reached only for HttpException, IOException or NoTokenException, because every
                // other throwable was rethrown above.
                onFetchFailed(e)
                loaderJob.cancel()
                getStatsFromStorage().collect { statistic ->
                    send(Resource.Error(e, statistic))
                }
            }
        } else { // Statistics are up-to-date.
            getStatsFromStorage().collect { data ->
                send(Resource.Success(data))
            }
        }
    }
}
