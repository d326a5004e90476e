package org.readium.r2.testapp.statistics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import org.readium.r2.testapp.statistics.usecases.UpdateLocalReadingTimeUseCase

/**
 * Counts the time a reader activity stays resumed as local reading time: measuring starts on
 * resume and the elapsed time is stored on pause.
 */
class UpdateLocalReadingStatisticCallback(
    private val updateLocalReadingTimeUseCase: UpdateLocalReadingTimeUseCase
) : Application.ActivityLifecycleCallbacks {

    // Matched by simple class name, like the analytics callbacks.
    private val readerActivities = setOf("ReaderActivity", "VisualReaderActivity")

    private fun Activity.isReader() = this::class.java.simpleName in readerActivities

    override fun onActivityResumed(activity: Activity) {
        if (activity.isReader()) updateLocalReadingTimeUseCase.startMeasuringTime()
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity.isReader()) updateLocalReadingTimeUseCase.updateReadingTime()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
