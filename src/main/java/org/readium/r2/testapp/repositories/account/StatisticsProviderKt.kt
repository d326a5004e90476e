/*
 * Gives a statistics record's daily reading time, which is stored in seconds, as whole minutes.
 */
@file:JvmName("StatisticsProviderKt")

package org.readium.r2.testapp.repositories.account

import java.util.concurrent.TimeUnit

import org.readium.r2.testapp.domain.model.StatisticDbModel

private const val STATISTIC_MIN_VALUE = 0

val StatisticDbModel.dailyReadingTimeMinutes
    get() =
        with(validDailyReadingTime) {
            when (this) {
                // Zero is returned unchanged; other values are truncated, so 150 seconds gives 2.
                STATISTIC_MIN_VALUE -> this
                else -> with(this) {
                    TimeUnit.SECONDS.toMinutes(toLong()).toInt()
                }
            }
        }
