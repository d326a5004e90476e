package org.readium.r2.testapp

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.readium.r2.testapp.login.usecases.LoginUseCaseImpl
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.VerificationBody
import org.readium.r2.testapp.notification.NabuNotificationManager
import org.readium.r2.testapp.notification.usecases.EnqueueNotificationIdUseCaseImpl
import org.readium.r2.testapp.repositories.UserRepository
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.usermanagement.models.SwitchAccountWorkDispatcher
import org.robolectric.Shadows.shadowOf

/** Steps that the tests of every area share: waiting on the app, and a logged-in account. */

/**
 * Runs the main looper until [condition] holds, for at most [timeoutMs], then asserts it. The looper's
 * clock moves with the real one, so the app's delayed messages (snackbar, then navigate) run.
 */
fun waitUntil(message: String = "condition", timeoutMs: Long = 15_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    var met = runCatching(condition).getOrDefault(false)
    while (!met && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
        met = runCatching(condition).getOrDefault(false)
    }
    shadowOf(Looper.getMainLooper()).idle()
    // A condition may consume what it checks (e.g. the next started activity): it runs again only to fail.
    assertTrue("Timed out waiting for $message", met || condition())
}

/** Runs [block] off the main thread (which keeps being idled, for code that posts to it) and returns its value. */
fun <T> onBackground(block: suspend () -> T): T {
    val deferred = CoroutineScope(Dispatchers.IO).async { block() }
    waitUntil("background work") { deferred.isCompleted }
    return runBlocking { deferred.await() }
}

/**
 * Registers [username] at the backend stand-in, verifies it with the code the stand-in sent and logs
 * in through the app's login use case, so the app holds the account and its tokens; returns [username].
 */
fun registerVerifyAndLogIn(username: String, password: String = "secret123", name: String = "Ann Reader"): String = onBackground {
    val app = ApplicationProvider.getApplicationContext<NabuApplication>()
    val users = UserRepository.instance
    val registered = users.createAccount(username, password, name, "en", "$username@example.com")
    assertTrue(registered.toString(), registered is Result.Success)
    val accounts = AccountRepository.getInstance(app)
    val tokens = (accounts.loginUser(username, password) as Result.Success).data!!
    val code = TestBackend.server.verificationCode(username)
    assertTrue(users.verifyUser(tokens.accessToken, VerificationBody(code)) is Result.Success)

    val login = LoginUseCaseImpl(
        accounts,
        SwitchAccountWorkDispatcher.getInstance(app),
        EnqueueNotificationIdUseCaseImpl(NabuNotificationManager.getInstance(app))
    ).loginUser(username, password, false, false)
    assertTrue(login.toString(), login is Result.Success)
    username
}
