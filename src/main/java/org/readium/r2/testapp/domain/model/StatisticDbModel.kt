/*
 * Room entity holding one row of reading statistics per owner username, which is the primary key.
 * Rows are first built from StatisticsInput, then replaced by the copies updatedCopy returns.
 * Daily reading time is bound to the calendar day of its own timestamp, while updateTimestamp
 * marks the last update so callers can test staleness.
 */
package org.readium.r2.testapp.domain.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import org.readium.r2.testapp.repositories.account.StatisticsInput

private const val STATISTIC_DEFAULT = 0

@Entity(tableName = StatisticDbModel.STATISTICS_TABLE_NAME)
data class StatisticDbModel(
    @PrimaryKey
    @ColumnInfo(name = OWNER)
    val ownerUsername: String,

    @ColumnInfo(name = BOOKS_COMPLETED)
    val completedBooks: Int = STATISTIC_DEFAULT,

    @ColumnInfo(name = PAGES_TURNED)
    val pagesTurned: Int = STATISTIC_DEFAULT,

    @ColumnInfo(name = DAILY_READING_TIME)
    val dailyReadingTime: Int = STATISTIC_DEFAULT,

    @ColumnInfo(name = WEEKLY_READING_TIME)
    val weeklyReadingTime: Int = STATISTIC_DEFAULT,

    @ColumnInfo(name = DAILY_READING_TIME_TIMESTAMP)
    val dailyReadingTimeTimestamp: Long = System.currentTimeMillis(),

    @ColumnInfo(name = UPDATE_TIMESTAMP)
    val updateTimestamp: Long = System.currentTimeMillis()
) {

    /**
     * Yields 0 instead of the stored value when the daily time was recorded on an earlier day in
     * the system time zone.
     */
    val validDailyReadingTime: Int
        get() = if (isTimestampToday(dailyReadingTimeTimestamp)) dailyReadingTime else STATISTIC_DEFAULT

    /**
     * Both timestamps take their defaults, so they are set to the moment of construction.
     */
    constructor(
        username: String,
        input: StatisticsInput
    ) : this(
        username,
        input.completedBooks,
        input.pagesTurned,
        input.dailyReadingTime,
        input.weeklyReadingTime
    )

    fun updatedCopy(
        input: StatisticsInput,
        newTimestamp: Long
    ): StatisticDbModel {
        // Pages turned never decrease: stored 120 with input 100 keeps 120.
        val maxPagesTurned =
            if (input.pagesTurned > pagesTurned) input.pagesTurned else pagesTurned

        var newDailyReadingTime = dailyReadingTime
        var newDailyReadingTimeTimestamp = dailyReadingTimeTimestamp
        // Within one day the daily time only rises, but a new day replaces it outright: stored 30
        // today with input 20 keeps 30, while stored 30 from yesterday with input 20 becomes 20.
        // The daily timestamp moves only when the value is replaced.
        if (shouldUpdateDailyReadingTime(dailyReadingTime, dailyReadingTimeTimestamp, input.dailyReadingTime)) {
            newDailyReadingTime = input.dailyReadingTime
            newDailyReadingTimeTimestamp = newTimestamp
        }
        // Completed books and weekly time are taken from the input as is, and updateTimestamp
        // always becomes newTimestamp.
        return copy(
            completedBooks = input.completedBooks,
            pagesTurned = maxPagesTurned,
            dailyReadingTime = newDailyReadingTime,
            weeklyReadingTime = input.weeklyReadingTime,
            dailyReadingTimeTimestamp = newDailyReadingTimeTimestamp,
            updateTimestamp = newTimestamp
        )
    }

    private fun shouldUpdateDailyReadingTime(
        currentValue: Int,
        valueTimestamp: Long,
        newValue: Int
    ): Boolean {
        return !isTimestampToday(valueTimestamp) || newValue > currentValue
    }

    private fun isTimestampToday(timestamp: Long): Boolean {
        val zoneId = ZoneId.systemDefault()
        val today = LocalDate.now(zoneId)
        // Dates are compared in the system default zone, so changing the device zone can change
        // the result.
        val timestampDate = Instant.ofEpochMilli(timestamp).atZone(zoneId).toLocalDate()
        return timestampDate == today
    }

    /**
     * True when the last update is strictly before now minus the duration; for example, 2 HOURS
     * means more than 7,200,000 ms ago.
     */
    fun isUpdateOlderThan(duration: Long, timeUnit: TimeUnit): Boolean =
        updateTimestamp < System.currentTimeMillis() - timeUnit.toMillis(duration)

    companion object {
        const val STATISTICS_TABLE_NAME = "UserStatistics"
        const val OWNER = "owner"
        const val BOOKS_COMPLETED = "books_completed"
        const val PAGES_TURNED = "pages_turned"
        const val DAILY_READING_TIME = "daily_reading_time"
        const val WEEKLY_READING_TIME = "weekly_reading_time"
        const val DAILY_READING_TIME_TIMESTAMP = "daily_reading_time_timestamp"
        const val UPDATE_TIMESTAMP = "update_timestamp"
    }
}
