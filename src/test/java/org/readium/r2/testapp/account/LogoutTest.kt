/*
 * Logs a parent out from settings and follows the logout to its end. It checks that the login
 * activity is started and runs the queued LogoutWorker. It then checks that the backend now
 * refuses both tokens the app held, and that the started login activity shows its landing screen.
 */
package org.readium.r2.testapp.account

import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import androidx.work.ListenableWorker
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.login.LoginActivity
import org.readium.r2.testapp.login.workers.LogoutWorker
import org.readium.r2.testapp.waitUntil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.readium.r2.testapp.R
import org.readium.r2.testapp.account.AccountTestSupport.click
import org.readium.r2.testapp.account.AccountTestSupport.logInParentWithChildren
import org.readium.r2.testapp.account.AccountTestSupport.openAccountFromLibrary
import org.readium.r2.testapp.account.AccountTestSupport.openSettings
import org.readium.r2.testapp.account.AccountTestSupport.screen
import org.readium.r2.testapp.account.AccountTestSupport.waitFor
import org.readium.r2.testapp.account.AccountTestSupport.allTexts
import org.readium.r2.testapp.account.AccountTestSupport.app
import org.readium.r2.testapp.account.AccountTestSupport.backendGet
import org.readium.r2.testapp.repositories.account.AccountRepository

/** Logout ends in the landing screen, and the backend refuses the tokens the app held. */
class LogoutTest : BackendTest() {
    @Test
    fun logoutReturnsToTheLandingScreenAndEndsTheTokens() {
        logInParentWithChildren("logoutparent", "Mia" to 5)
        val account = openAccountFromLibrary()
        account.openSettings()
        // The stored tokens are captured before logout so the backend can be asked about them
        // afterwards. The non-null assert fails the test if no token is stored.
        val tokens = runBlocking { AccountRepository.getInstance(app).getStoredAccessToken() }!!
        account.click(R.id.logout)
        account.waitFor(R.id.logoutDialog)
        account.click(R.id.log_out)

        // peekNextStartedActivity waits without consuming the intent. nextStartedActivity then
        // takes it, and it is used both to check the target class and to build the login activity
        // below.
        waitUntil("the login screen started") { shadowOf(account).peekNextStartedActivity() != null }
        val intent = shadowOf(account).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        // The backend logout request runs in LogoutWorker, which is run here through the test
        // support helper. The token checks that follow only make sense after it has succeeded.
        assertEquals(ListenableWorker.Result.success(), AccountTestSupport.runEnqueuedWork(LogoutWorker::class.java))
        assertEquals(401, backendGet("api/auth/me", tokens.accessToken).first)
        // refreshToken is nullable, so the non-null assert fails the test if the app held no
        // refresh token.
        assertEquals(401, AccountTestSupport.backendRefreshStatus(tokens.refreshToken!!))

        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        val root = login.findViewById<ViewGroup>(android.R.id.content)!!
        waitUntil("the landing screen") {
            // The first content child must be visible as well as contain the sign-up text. A
            // hidden layout that merely holds the text does not pass.
            root.getChildAt(0).visibility == View.VISIBLE &&
                login.getString(R.string.landing_page_sign_up_button_text) in allTexts(root)
        }
    }
}
