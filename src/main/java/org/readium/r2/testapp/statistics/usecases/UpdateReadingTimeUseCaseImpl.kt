/*
 * Measures reading time with a TimeRecorder and adds each elapsed span to the daily reading total
 * in local storage. startMeasuringTime starts the recorder. Later, updateReadingTime asks the
 * recorder for the elapsed duration and its unit, and stores them away from the caller's thread.
 */
package org.readium.r2.testapp.statistics.usecases

import android.content.Context


import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.readium.r2.testapp.repositories.account.StatisticsLocalDataSource
import org.readium.r2.testapp.repositories.account.StatisticsProvider
import org.readium.r2.testapp.utils.TimeRecorder
import org.readium.r2.testapp.utils.TimestampTimeRecorder

internal class UpdateReadingTimeUseCaseImpl(
    private val localStatsSource: StatisticsLocalDataSource,
    private val timeRecorderDelegate: TimeRecorder,
    private val coroutineScope: CoroutineScope,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : UpdateLocalReadingTimeUseCase {

    override fun startMeasuringTime() =
        timeRecorderDelegate.startMeasuringTime()

    override fun updateReadingTime() {
        // Returns at once. The write runs as a child of the given scope on the dispatcher, which
        // is Default unless overridden, so cancelling that scope drops any pending write.
        coroutineScope.launch(coroutineDispatcher) {
            // Elapsed time is read inside the coroutine, so it reflects when the coroutine runs
            // rather than the moment of the call.
            val (duration, timeUnit) = timeRecorderDelegate.calculateElapsedTime()
            localStatsSource.accumulateDailyReadingTime(
                duration,
                timeUnit
            )
        }
    }

    companion object {
        /**
         * Pairs a new TimestampTimeRecorder with the context's local statistics source. The caller
         * supplies the scope that owns the writes.
         */
        fun from(context: Context, coroutineScope: CoroutineScope): UpdateReadingTimeUseCaseImpl =
            UpdateReadingTimeUseCaseImpl(
                StatisticsProvider.from(context),
                TimestampTimeRecorder(),
                coroutineScope
            )
    }
}
