/*
 * Declares remote lookups of reading statistics, each authorised by an access token: all
 * statistics, either wrapped in Result or returned directly, or only the requested types.
 */
package org.readium.r2.testapp.repositories.account

import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.StatisticsResponse

interface StatisticsRemoteDataSource {
    suspend fun getAllStatistics(
        accessToken: String
    ): Result<StatisticsResponse>

    suspend fun getAllStatisticsUnwrapped(accessToken: String): StatisticsResponse

    suspend fun getStatisticsByType(
        accessToken: String,
        types: Array<StatisticRequestType>
    ): Result<StatisticsResponse>
}
