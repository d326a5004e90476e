/*
 * Counts GET requests to the statistics endpoint on the test backend while calling
 * GetStatisticsUseCaseImpl with and without force. The first call fetches because nothing is
 * stored, a repeat uses the stored copy, and a forced call fetches again. After the stored
 * timestamp is moved back 61 minutes, the stored copy is stale and another fetch happens.
 */
package org.readium.r2.testapp.library

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCaseImpl
import org.readium.r2.testapp.db.LocalDatabase
import org.readium.r2.testapp.library.LibraryTestSupport.app
import org.readium.r2.testapp.network.ServiceBuilder
import org.readium.r2.testapp.network.UserManagementApi
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.repositories.account.StatisticsProvider
import org.readium.r2.testapp.repositories.account.StatisticsRepository
import org.readium.r2.testapp.statistics.usecases.GetStatisticsUseCaseImpl
import org.readium.r2.testapp.utils.Resource
import org.readium.r2.testapp.registerVerifyAndLogIn

/** The statistics are fetched when none are stored, when forced, or when the stored ones are over an hour old. */
class StatisticsCacheTest : BackendTest() {
    /**
     * Matches by prefix, so a query string on the path still counts.
     */
    private fun fetches() = TestBackend.server.requests().count { it.startsWith("GET /api/events/me/statistics") }

    @Test
    fun statisticsAreFetchedOnlyWhenMissingForcedOrOlderThanAnHour() = runBlocking {
        registerVerifyAndLogIn("cached")
        val useCase = GetStatisticsUseCaseImpl(
            StatisticsProvider.from(app),
            StatisticsRepository(ServiceBuilder.buildUserService(UserManagementApi::class.java)),
            GetTokenUseCaseImpl(AccountRepository.getInstance(app)),
        )
        // Collects until the first Success, skipping any earlier emissions; both callbacks are
        // no-ops.
        val statistics = { force: Boolean -> runBlocking { useCase.getUserStatistics(force, {}, {}).first { it is Resource.Success } } }
        // Counts are compared to this baseline rather than zero, so requests made during
        // registration do not matter.
        val before = fetches()

        statistics(false)
        assertEquals(before + 1, fetches())
        statistics(false)
        assertEquals(before + 1, fetches())
        statistics(true)
        assertEquals(before + 2, fetches())

        val dao = LocalDatabase.getInstance(app).statisticsDao()
        val stored = dao.getStatistics("cached").first()!!
        // 61 minutes back is just past the one-hour limit: now minus 3,660,000 ms.
        dao.updateStatistics(stored.copy(updateTimestamp = System.currentTimeMillis() - 61 * 60_000))
        statistics(false)
        assertEquals(before + 3, fetches())
    }
}
