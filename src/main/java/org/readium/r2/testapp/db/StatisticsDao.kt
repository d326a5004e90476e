/*
 * Defines the Room data-access methods for the statistics table, where rows are matched by their
 * owner column. getStatistics returns a Flow that Room re-runs when the table changes. The
 * remaining methods write rows or columns. upsertStatistic chains the IGNORE insert with the
 * REPLACE update, so a row that already exists is overwritten as a whole.
 */
package org.readium.r2.testapp.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import org.readium.r2.testapp.domain.model.StatisticDbModel

@Dao
interface StatisticsDao {
    /**
     * Emits null while no row has this owner. A null username never matches, because SQL equality
     * with NULL is never true.
     */
    @Query("Select * From ${StatisticDbModel.STATISTICS_TABLE_NAME} Where ${StatisticDbModel.OWNER} = :username")
    fun getStatistics(username: String?) : Flow<StatisticDbModel?>

    /**
     * With ABORT, a conflicting row makes the call throw instead of returning.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertStatistics(statistic: StatisticDbModel): Long

    /**
     * With IGNORE, a conflict skips the row and returns -1, which upsertStatistic checks for.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertStatisticsSafe(statistic: StatisticDbModel): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateStatistics(statistic: StatisticDbModel)

    @Query("""
        SELECT EXISTS(SELECT 1 FROM ${StatisticDbModel.STATISTICS_TABLE_NAME} WHERE ${StatisticDbModel.OWNER} = :username)
    """)
    suspend fun statisticsExists(username: String): Boolean

    /**
     * Sets the daily value and its timestamp in one statement. If no row has this owner, nothing
     * changes and no error is raised.
     */
    @Query("UPDATE ${StatisticDbModel.STATISTICS_TABLE_NAME} SET ${StatisticDbModel.DAILY_READING_TIME} = :newValue , ${StatisticDbModel.DAILY_READING_TIME_TIMESTAMP} =:newTimestamp WHERE ${StatisticDbModel.OWNER} = :username")
    suspend fun updateDailyReadingTime(username: String,newValue: Int, newTimestamp: Long)

    @Query("UPDATE ${StatisticDbModel.STATISTICS_TABLE_NAME} SET ${StatisticDbModel.PAGES_TURNED} = :newValue WHERE ${StatisticDbModel.OWNER} = :username")
    suspend fun updatePagesTurnedCount(username: String, newValue: Int)

    // Inserts the row; when the insert reports -1 the existing row is updated instead.
    suspend fun upsertStatistic(statistic: StatisticDbModel) {
        insertStatisticsSafe(statistic).takeIf { it != -1L } ?: updateStatistics(statistic)
    }

}
