package org.readium.r2.testapp.workers

import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import org.readium.r2.testapp.NabuApplication
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.waitUntil
import org.readium.r2.testapp.onBackground

/** Shared helpers for the tests of the background jobs (workers, analytics, statistics, notifications). */

val app: NabuApplication get() = ApplicationProvider.getApplicationContext()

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

/** The analytics events the stand-in received with this name from this user (null: sent without a token). */
fun loggedEvents(name: String, username: String?): List<Map<String, Any?>> =
    TestBackend.server.loggedEvents().filter { it["event_name"] == name && it["username"] == username }
