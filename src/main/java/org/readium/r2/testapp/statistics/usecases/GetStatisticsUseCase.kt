package org.readium.r2.testapp.statistics.usecases

import kotlinx.coroutines.flow.Flow
import org.readium.r2.testapp.domain.model.StatisticDbModel
import org.readium.r2.testapp.utils.Resource

/**
 * Gets current user statistics from repository.
 * 1. Checks the cache time, to not make unnecessary requests, when we have recently updated stats.
 * 2. Fetches statistics from remote data source, caches them in local data store and
 *  emits the statistic model read back from local storage.
 * */
interface GetStatisticsUseCase {
    /**
     * forceRefresh skips the cache-age check; onFetchSuccess or onFetchFailed runs only when a
     * network fetch is attempted.
     */
    fun getUserStatistics(
        forceRefresh: Boolean = false,
        onFetchSuccess: () -> Unit,
        onFetchFailed: (Throwable) -> Unit
    ): Flow<Resource<StatisticDbModel?>>
}
