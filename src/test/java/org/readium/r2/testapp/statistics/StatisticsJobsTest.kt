/*
 * Tests local reading statistics: time spent in a resumed ReaderActivity, the sync that copies
 * backend statistics into the database, and the upgrade from version 6 to 7. The first two tests
 * log in a user and read that user's statistics row through localStatistics. The sync test first
 * logs events through the tracking workers, then runs the sync the app queued. The upgrade test
 * builds its own named database.
 */
package org.readium.r2.testapp.statistics

import androidx.room.Room
import androidx.work.ListenableWorker.Result
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.analytics.workers.TrackPageTurnWorker
import org.readium.r2.testapp.analytics.workers.TrackReaderWorker
import org.readium.r2.testapp.db.LocalDatabase
import org.readium.r2.testapp.db.MIGRATION_6_7
import org.readium.r2.testapp.reader.ReaderActivity
import org.readium.r2.testapp.repositories.account.StatisticsProvider
import org.readium.r2.testapp.statistics.workers.SyncStatisticsWorker
import org.readium.r2.testapp.workers.app
import org.readium.r2.testapp.workers.runEnqueuedWork
import org.readium.r2.testapp.workers.runWorker
import org.readium.r2.testapp.waitUntil
import org.readium.r2.testapp.onBackground
import org.readium.r2.testapp.registerVerifyAndLogIn
import org.robolectric.Robolectric

class StatisticsJobsTest : BackendTest() {
    /**
     * Runs the read off the main thread. The !! throws if the current user has no statistics row
     * yet.
     */
    private fun localStatistics() = onBackground { StatisticsProvider.from(app).getCurrentUserStatistics().first() }!!

    /** The time a reader screen stays resumed is added to the signed-in user's local reading time. */
    @Test
    fun timeInTheReaderCountsAsLocalReadingTime() {
        registerVerifyAndLogIn("reader38", name = "Pat Parent")
        val reader = Robolectric.buildActivity(ReaderActivity::class.java).setup()
        // Sleeping 2.1 s lets at least two whole seconds pass, matching the >= 2 wait below.
        Thread.sleep(2_100)
        reader.pause()

        waitUntil("local reading time") { localStatistics().validDailyReadingTime >= 2 }

        // The system's low-memory call does not stop the count.
        app.onLowMemory()
        reader.resume()
        Thread.sleep(2_100)
        reader.pause()
        waitUntil("more local reading time") { localStatistics().validDailyReadingTime >= 4 }
    }

    /** Logged page turns and reading time show in the stand-in's statistics and, after the sync the app's start enqueued, locally. */
    @Test
    fun syncBringsTheBackendStatisticsIntoTheLocalDatabase() {
        registerVerifyAndLogIn("reader39", name = "Pat Parent")
        // Two page-turn events and one reading-time event of 180 000 ms, all for book 7.
        repeat(2) { runWorker<TrackPageTurnWorker>("TrackedBookName" to "Sun", "TrackedBookId" to "7") }
        runWorker<TrackReaderWorker>("TrackedBookId" to "7", "ActivityEngagementTime" to 180_000L)

        assertEquals(Result.success(), runEnqueuedWork<SyncStatisticsWorker>())

        val local = localStatistics()
        assertEquals(2, local.pagesTurned)
        // 180 000 ms is expected to arrive as 180, which matches 180000 / 1000.
        assertEquals(180, local.validDailyReadingTime)
        // Confirms the sync asked the backend for this user's statistics.
        assertTrue(TestBackend.server.requests().any { it.startsWith("GET /api/events/me/statistics") })
    }

    /** A database installed at version 6 opens after the upgrade that adds the statistics table. */
    @Test
    fun aVersion6DatabaseUpgradesToHoldStatistics() {
        fun open() = Room.databaseBuilder(app, LocalDatabase::class.java, "upgraded").addMigrations(MIGRATION_6_7).build()
        // Builds the database, drops UserStatistics and sets the version to 6. Reopening must then
        // run MIGRATION_6_7 to create the table again.
        onBackground { open().apply { openHelper.writableDatabase.run { execSQL("DROP TABLE UserStatistics"); version = 6 }; close() } }

        // Querying an unknown user on the migrated database must return false rather than fail on
        // a missing table.
        assertFalse(onBackground { open().statisticsDao().statisticsExists("reader40") })
    }
}
