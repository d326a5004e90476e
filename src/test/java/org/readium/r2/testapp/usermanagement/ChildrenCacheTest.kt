/*
 * Tests the children cache used by SwitchUserUseCaseImpl. It counts backend requests to the
 * children endpoint while backdating the cached child's updatedAt. A second child is registered
 * straight at the backend, so he can only appear after a new fetch. The result at 5 hours old, at
 * 7 hours old and on a forced refresh shows which calls go to the backend.
 */
package org.readium.r2.testapp.usermanagement

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.account.AccountTestSupport.app
import org.readium.r2.testapp.account.AccountTestSupport.logInParentWithChildren
import org.readium.r2.testapp.db.LocalDatabase
import org.readium.r2.testapp.network.RegisterChildBody
import org.readium.r2.testapp.repositories.UserManagementRepository
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.usermanagement.models.SwitchAccountWorkDispatcher
import org.readium.r2.testapp.usermanagement.usecases.SwitchUserUseCaseImpl
import org.readium.r2.testapp.utils.Resource

/** The children list is cached for 6 hours: a fresh cache answers without the backend, an older one or a forced refresh asks it. */
class ChildrenCacheTest : BackendTest() {
    private val hour = 60 * 60 * 1000L

    @Test
    fun theChildrenAreFetchedAgainOnlyWhenTheCacheIsOlderThanSixHoursOrOnRefresh() = runBlocking {
        logInParentWithChildren("cacheparent", "Mia" to 5)
        val users = UserManagementRepository.getInstance(app)
        val accounts = AccountRepository.getInstance(app)
        // Built from the repository singletons, so the use case shares the database and session
        // that the test edits.
        val useCase = SwitchUserUseCaseImpl(users, accounts, SwitchAccountWorkDispatcher.getInstance(app))
        suspend fun children(force: Boolean = false) =
            useCase.getAllChildren(force, {}, {}).first { it is Resource.Success }.data!!.map { it.name }.sorted()
        // Counts only GET requests to the children endpoint.
        fun fetches() = TestBackend.server.requests().count { it.startsWith("GET /api/auth/children") }

        assertEquals(listOf("Mia"), children())
        val afterFirst = fetches()
        assertEquals(1, afterFirst)
        users.registerChild(accounts.getUnwrappedAccessToken(), RegisterChildBody("Leo", 7, "male", null))

        val dao = LocalDatabase.getInstance(app).accountDao()
        val mia = dao.getChildren("cacheparent").first().single()
        // At 5 hours the cache is younger than 6 hours, so the answer stays "Mia" and the request
        // count is unchanged.
        dao.updateAccount(mia.copy(updatedAt = System.currentTimeMillis() - 5 * hour))
        assertEquals(listOf("Mia"), children())
        assertEquals(afterFirst, fetches())

        // At 7 hours the cache is older than 6 hours, so a new fetch brings in Leo and adds one
        // request.
        dao.updateAccount(mia.copy(updatedAt = System.currentTimeMillis() - 7 * hour))
        assertEquals(listOf("Leo", "Mia"), children())
        assertEquals(afterFirst + 1, fetches())

        // A forced refresh fetches again even though the cache was just renewed.
        assertEquals(listOf("Leo", "Mia"), children(force = true))
        assertEquals(afterFirst + 2, fetches())
    }
}
