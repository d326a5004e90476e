/*
 * Fetches user statistics from the user management API, running each call on the injected
 * dispatcher (IO by default). Requested types are joined into one separator-delimited string and
 * sent with a header built from the access token. The wrapped variants return a Result, while the
 * unwrapped variant returns the response directly.
 */
package org.readium.r2.testapp.repositories.account

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.StatisticsResponse
import org.readium.r2.testapp.network.UserManagementApi
import org.readium.r2.testapp.utils.extensions.toHeader

class StatisticsRepository(
    internal val api: UserManagementApi,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : StatisticsRemoteDataSource {

    /**
     * Requests every declared StatisticRequestType, in declaration order.
     */
    override suspend fun getAllStatistics(accessToken: String): Result<StatisticsResponse> {
        return getStatisticsByType(accessToken, StatisticRequestType.values())
    }

    override suspend fun getAllStatisticsUnwrapped(accessToken: String): StatisticsResponse {
        return withContext(coroutineDispatcher) {
            api.getStatisticsUnwrapped(
                accessToken.toHeader(), transformRequestTypes(StatisticRequestType.values())
            )
        }
    }

    override suspend fun getStatisticsByType(
        accessToken: String,
        types: Array<StatisticRequestType>
    ): Result<StatisticsResponse> = withContext(coroutineDispatcher) {
        // An empty type array yields a Failure with both arguments null and skips the API call.
        if (types.isEmpty()) {
            Result.Failure(null, null)
        } else {
            api.getStatistics(accessToken.toHeader(), transformRequestTypes(types))
        }
    }

    /**
     * For two types whose keys are "a" and "b", this returns "a;b", while a single type gives just
     * its key.
     */
    internal fun transformRequestTypes(types: Array<StatisticRequestType>): String {
        return types.joinToString(separator = REQUEST_TYPES_SEPARATOR) { it.key }
    }
}
