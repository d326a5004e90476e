/*
 * Holds a user's four statistics, either given directly with zero defaults or built from a
 * StatisticsResponse whose reading times, in timeUnit, become seconds for the daily value and
 * minutes for the weekly value.
 */
package org.readium.r2.testapp.repositories.account

import java.util.concurrent.TimeUnit
import org.readium.r2.testapp.network.StatisticsResponse

/**
 * TimeUnit conversion truncates: with MILLISECONDS, a response time of 90000 gives 90 daily
 * seconds but 1 weekly minute.
 */
data class StatisticsInput(
    val completedBooks: Int = 0,
    val pagesTurned: Int = 0,
    val dailyReadingTime: Int = 0,
    val weeklyReadingTime: Int = 0
) {
    /**
     * constructed by network response model instance
     *
     * @param [response] instance of [StatisticsResponse]
     */
    constructor(response: StatisticsResponse, timeUnit: TimeUnit): this(
        completedBooks = response.completedBooks,
        pagesTurned = response.pagesTurned,
        dailyReadingTime = timeUnit.toSeconds(response.dailyReadingTime).toInt(),
        weeklyReadingTime = timeUnit.toMinutes(response.weeklyReadingTime).toInt()
    )
}
