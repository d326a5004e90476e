/*
 * Records a wall-clock start in milliseconds; elapsed time is stop minus start, so 1500 minus 1000
 * gives (500, MILLISECONDS).
 */
package org.readium.r2.testapp.utils

import java.util.concurrent.TimeUnit

class TimestampTimeRecorder(
    private var startTimestamp: Long = System.currentTimeMillis()
) : TimeRecorder {
    override fun startMeasuringTime() {
        startTimestamp = System.currentTimeMillis()
    }

    override fun calculateElapsedTime(
        stopTimestamp: Long
    ): Pair<Long, TimeUnit> {
        return Pair(stopTimestamp - startTimestamp, TimeUnit.MILLISECONDS)
    }
}
