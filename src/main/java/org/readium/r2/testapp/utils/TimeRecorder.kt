/*
 * Measures elapsed time from a start mark to a stop time.
 */
package org.readium.r2.testapp.utils

import java.util.concurrent.TimeUnit

interface TimeRecorder {
    fun startMeasuringTime()
    fun calculateElapsedTime(
        stopTimestamp: Long = System.currentTimeMillis()
    ): Pair<Long, TimeUnit>
}
