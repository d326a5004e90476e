package org.readium.r2.testapp.workers

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.readium.r2.testapp.NabuApplication
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.login.usecases.LoginUseCaseImpl
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.notification.NabuNotificationManager
import org.readium.r2.testapp.notification.usecases.EnqueueNotificationIdUseCaseImpl
import org.readium.r2.testapp.repositories.UserRepository
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.usermanagement.models.SwitchAccountWorkDispatcher
import org.robolectric.Shadows.shadowOf

/** Shared helpers for the tests of the background jobs (workers, analytics, statistics, notifications). */

val app: NabuApplication get() = ApplicationProvider.getApplicationContext()

/** Idles the main looper until [condition] holds, for at most [timeoutMs]; fails the test otherwise. */
fun waitUntil(message: String = "condition", timeoutMs: Long = 15_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        assertTrue("Timed out waiting for $message", System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Runs [block] off the main thread (which keeps being idled, for code that posts to it) and returns its value. */
fun <T> onBackground(block: suspend () -> T): T {
    val deferred = CoroutineScope(Dispatchers.IO).async { block() }
    waitUntil("background work") { deferred.isCompleted }
    return runBlocking { deferred.await() }
}

/** Builds worker [W] with the worker factory of NabuApplication's WorkManager configuration and runs it once. */
inline fun <reified W : ListenableWorker> runWorker(vararg input: Pair<String, Any?>): ListenableWorker.Result =
    runWorker(W::class.java, workDataOf(*input))

fun runWorker(workerClass: Class<out ListenableWorker>, input: Data): ListenableWorker.Result {
    val worker = TestListenableWorkerBuilder.from(app, workerClass)
        .setInputData(input)
        .setWorkerFactory(app.workManagerConfiguration.workerFactory)
        .build()
    val future = worker.startWork()
    waitUntil(workerClass.simpleName) { future.isDone }
    return future.get()
}

/**
 * Waits until the app has enqueued work for [W] in its WorkManager, then runs that request (with its input) through
 * the configured factory. Robolectric's application has no process name, so WorkManager's in-process scheduler
 * never starts enqueued work by itself.
 */
inline fun <reified W : ListenableWorker> runEnqueuedWork(): ListenableWorker.Result {
    val database = (WorkManager.getInstance(app) as WorkManagerImpl).workDatabase
    var input: Data? = null
    waitUntil("enqueued ${W::class.java.simpleName}") {
        input = onBackground {
            database.workTagDao().getWorkSpecIdsWithTag(W::class.java.name).lastOrNull()
                ?.let { database.workSpecDao().getWorkSpec(it)?.input }
        }
        input != null
    }
    return runWorker(W::class.java, input!!)
}

/** Registers a parent on the stand-in and logs in through the app's login use case; returns the username. */
fun logInNewParent(username: String, password: String = "secret123"): String = onBackground {
    UserRepository.instance.createAccount(username, password, "Pat Parent", "en", "$username@example.com")
    val login = LoginUseCaseImpl(
        AccountRepository.getInstance(app),
        SwitchAccountWorkDispatcher.getInstance(app),
        EnqueueNotificationIdUseCaseImpl(NabuNotificationManager.getInstance(app))
    )
    val result = login.loginUser(username, password, ignoreUserState = true, supportOfflineLogin = false)
    check(result is Result.Success) { "Login of $username failed: $result" }
    username
}

/** The analytics events the stand-in received with this name from this user (null: sent without a token). */
fun loggedEvents(name: String, username: String?): List<Map<String, Any?>> =
    TestBackend.server.loggedEvents().filter { it["event_name"] == name && it["username"] == username }
