/*
 * Keeps each user's reading statistics in a local database, keyed by the username the supplied
 * flow emits. Reads go through getCurrentUserStatistics, which follows the DAO stream of whichever
 * user is current. The write methods take a snapshot of the current username or record, then
 * insert, update or add to the stored counters on the given dispatcher. Page-turn additions share
 * one mutex.
 */
package org.readium.r2.testapp.repositories.account

import android.content.Context

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import org.readium.r2.testapp.db.LocalDatabase
import org.readium.r2.testapp.db.StatisticsDao
import org.readium.r2.testapp.domain.model.StatisticDbModel

/**
 * currentUsername is read again by each call, so statistics follow whoever is signed in at that
 * moment; all DAO work runs on coroutineDispatcher, which is IO by default.
 */
class StatisticsProvider(
    private val currentUsername: Flow<String?>,
    internal val statisticsDao: StatisticsDao,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : StatisticsLocalDataSource {
    // Emits null while no user is signed in; otherwise makes sure a record exists before observing it.
    override fun getCurrentUserStatistics(): Flow<StatisticDbModel?> =
        currentUsername.flatMapLatest { username ->
            when (username) {
                null -> flowOf(null)
                else -> statisticsDao.getStatistics(username.also { insertStatsIfNonexistent(it) })
            }
        }.flowOn(coroutineDispatcher)

    /**
     * Writes a record for the given user with every counter and timestamp at zero; it is called
     * each time the username flow emits a non-null name.
     */
    internal suspend fun insertStatsIfNonexistent(username: String) {
        statisticsDao.insertStatisticsSafe(StatisticDbModel(username, 0, 0, 0, 0, 0L, 0L))
    }

    override suspend fun insertOrUpdateUserStatistics(newStatistics: StatisticsInput) {
        withContext(coroutineDispatcher) {
            // Takes only the username current at call time; when it is null the block is skipped
            // and nothing is written.
            currentUsername.first()?.apply {
                when {
                    recordExists(this) -> updateStatistics(this, newStatistics)
                    else -> insertStatistics(this, newStatistics)
                }
            }
        }
    }

    private suspend fun recordExists(userId: String): Boolean =
        statisticsDao.statisticsExists(userId)

    private suspend fun insertStatistics(
        username: String,
        statisticsInput: StatisticsInput
    ) {
        statisticsDao.insertStatisticsSafe(StatisticDbModel(username, statisticsInput))
    }

    private suspend fun updateStatistics(username: String, statisticsInput: StatisticsInput) {
        // Relies on recordExists having just returned true; the stored record is copied with the
        // new input and the current time in milliseconds.
        val updated = statisticsDao.getStatistics(username).first()!!
            .updatedCopy(statisticsInput, System.currentTimeMillis())
        statisticsDao.updateStatistics(updated)
    }

    override suspend fun accumulateDailyReadingTime(newTime: Long, timeUnit: TimeUnit) {
        withContext(coroutineDispatcher) {
            if (newTime >= 0) {
                val dbModel = getCurrentUserStatistics().first() ?: return@withContext
                // The time is cut to whole seconds before adding, so with MILLISECONDS an input of
                // 90500 becomes 90 and a stored 300 becomes 390.
                val seconds = timeUnit.toSeconds(newTime).toInt()
                val newDailyReadingTime = dbModel.validDailyReadingTime + seconds
                val nowTimestamp = System.currentTimeMillis()
                with(statisticsDao) {
                    updateDailyReadingTime(
                        dbModel.ownerUsername,
                        newDailyReadingTime,
                        nowTimestamp
                    )
                }
            }
        }
    }

    override suspend fun accumulatePagesTurnedCount(newCount: Int) {
        withContext(coroutineDispatcher) {
            // Negative counts are ignored; with nobody signed in nothing is written.
            // One turn at a time reads and writes back the count, so turns close together each count.
            if (newCount >= 0) pagesTurnedLock.withLock {
                val dbModel = getCurrentUserStatistics().first() ?: return@withContext
                val newPagesTurnedCount = dbModel.pagesTurned + newCount
                statisticsDao.updatePagesTurnedCount(dbModel.ownerUsername, newPagesTurnedCount)
            }
        }
    }

    companion object {
        /**
         * The lock lives in the companion object, so one lock orders page-turn updates across
         * every StatisticsProvider instance, not just within one.
         */
        private val pagesTurnedLock = Mutex()

        /**
         * Builds a provider from the application context, taking the username flow from
         * CurrentUsernameProvider and the DAO from LocalDatabase, with the default IO dispatcher.
         */
        fun from(context: Context) =
            with(context.applicationContext) {
                with(CurrentUsernameProvider(currentUsernameStorage)) {
                    StatisticsProvider(
                        currentUsername = currentUsername,
                        statisticsDao = LocalDatabase.getInstance(context).statisticsDao()
                    )
                }
            }
    }
}
