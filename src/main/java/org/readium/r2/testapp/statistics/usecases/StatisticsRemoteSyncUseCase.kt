/*
 * Contract for pulling remote statistics into local storage, returning a Result.
 */
package org.readium.r2.testapp.statistics.usecases

import org.readium.r2.testapp.network.Result

interface StatisticsRemoteSyncUseCase {
    suspend fun syncStatisticsWithNetwork(): Result<Unit>
}
