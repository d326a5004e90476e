/*
 * Checks the workers that switch profiles from queued work. A parent registers and, using the
 * parent's token, adds a child through the repository. The child worker then moves the stored
 * token to the child, and the parent worker with the right password moves it back. A run with a
 * wrong password fails and leaves the parent's token in place.
 */
package org.readium.r2.testapp.workers

import androidx.work.ListenableWorker.Result
import org.junit.Assert.assertEquals
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.network.RegisterChildBody
import org.readium.r2.testapp.network.Result as NetworkResult
import org.readium.r2.testapp.repositories.UserManagementRepository
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.usermanagement.workers.SwitchChildWorker
import org.readium.r2.testapp.usermanagement.workers.SwitchParentWorker
import org.readium.r2.testapp.onBackground
import org.readium.r2.testapp.registerVerifyAndLogIn

class OfflineSwitchCatchUpTest : BackendTest() {
    /** The username the stand-in puts behind the stored access token. */
    private fun tokenOwner(): String = onBackground {
        val repository = AccountRepository.getInstance(app)
        val profile = repository.getProfileInfo(repository.getStoredAccessToken()!!.accessToken)
        (profile as NetworkResult.Success).data!!.userInfo.username
    }

    /** The queued switches fetch the child's tokens, then the parent's; a wrong password is final. */
    @Test
    fun queuedSwitchesFetchTheChildThenTheParentTokens() {
        val parent = registerVerifyAndLogIn("parent46", name = "Pat Parent")
        val child = onBackground {
            val token = AccountRepository.getInstance(app).getStoredAccessToken()!!.accessToken
            // The backend derives the child's username from the parent's username and the name,
            // here parent46_kim, and the test hands the returned value to the worker unchanged.
            val added = UserManagementRepository.getInstance(app).registerChild(token, RegisterChildBody("Kim", 7, "female", null))
            (added as NetworkResult.Success).data!!.username
        }

        assertEquals(Result.success(), runWorker<SwitchChildWorker>("SwitchAccountUserName" to child))
        assertEquals(child, tokenOwner())

        assertEquals(Result.success(), runWorker<SwitchParentWorker>("SwitchAccountUserName" to parent, "Password" to "secret123"))
        assertEquals(parent, tokenOwner())

        assertEquals(Result.failure(), runWorker<SwitchParentWorker>("SwitchAccountUserName" to parent, "Password" to "wrong-one"))
        // The owner is checked again to show that the failed run did not touch the stored token.
        assertEquals(parent, tokenOwner())
    }
}
