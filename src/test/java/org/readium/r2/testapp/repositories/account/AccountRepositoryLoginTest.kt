/*
 * Checks login through AccountRepository against the test backend. An account created through
 * UserRepository logs in with its password, and the returned access token fetches a profile with
 * the same username. A wrong password fails with HTTP 401. runBlocking lets these suspend calls
 * run inside a plain JUnit test.
 */
package org.readium.r2.testapp.repositories.account

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.UserRepository

class AccountRepositoryLoginTest : BackendTest() {
    @Test
    fun loginGivesTokensAndProfileOnlyForTheRightPassword() = runBlocking {
        UserRepository.instance.createAccount("reader1", "secret123", "Ann Reader", "en", "ann@example.com")
        val repository = AccountRepository.getInstance(ApplicationProvider.getApplicationContext())

        val login = repository.loginUser("reader1", "secret123")
        // Passing login.toString() as the message shows the failure's contents if the login did
        // not succeed.
        assertTrue(login.toString(), login is Result.Success)
        val tokens = (login as Result.Success).data!!
        val profile = repository.getProfileInfo(tokens.accessToken)
        assertEquals("reader1", (profile as Result.Success).data!!.userInfo.username)

        val wrong = repository.loginUser("reader1", "wrong-password")
        // If the wrong password ever succeeded, this cast would throw instead of comparing status
        // codes.
        assertEquals(401, (wrong as Result.Failure).statusCode)
    }
}
