package org.readium.r2.testapp.repositories.account

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import org.readium.r2.testapp.domain.model.StatisticDbModel

/**
 * connects to database to access the current user statistics
 */
interface StatisticsLocalDataSource {
    /**
     * insert given statistics to database
     *
     * @param [newStatistics] the statistics to insert
     */
    suspend fun insertOrUpdateUserStatistics(newStatistics: StatisticsInput)

    /**
     * increase the previous statistics information by given data
     *
     * @param [newCount] value to add to pages turned
     */
    suspend fun accumulatePagesTurnedCount(newCount: Int)

    /**
     * increase the previous statistics information by given data
     *
     * @param [newTime] value to add to daily reading time
     * @param [timeUnit] the time unit of [newTime]
     */
    suspend fun accumulateDailyReadingTime(newTime: Long, timeUnit: TimeUnit)

    /**
     * get statistics of user that has logged in
     *
     * @return [Flow] of [StatisticDbModel]
     */
    fun getCurrentUserStatistics(): Flow<StatisticDbModel?>
}
