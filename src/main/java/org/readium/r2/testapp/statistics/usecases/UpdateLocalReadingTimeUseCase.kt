/*
 * Contract for starting a reading-time measurement and later storing the elapsed time.
 */
package org.readium.r2.testapp.statistics.usecases

interface UpdateLocalReadingTimeUseCase {
    fun startMeasuringTime()
    fun updateReadingTime()
}
