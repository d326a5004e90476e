/*
 * Sends activity lifecycle events to AnalyticsManager so that each screen's visible time is
 * reported. onActivityResumed restarts the manager's clock, and onActivityPaused reports the time
 * since then under the activity's simple class name. All other callbacks do nothing.
 */
package org.readium.r2.testapp.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle

class AnalyticsActivityLifecycleCallbacks(private val manager: AnalyticsManager): Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // **Do nothing here**
    }

    override fun onActivityStarted(activity: Activity) {
        // **Do nothing here**
    }

    override fun onActivityResumed(activity: Activity) {
        manager.startMeasuringTime()
    }

    override fun onActivityPaused(activity: Activity) {
        val activityName = activity::class.java.simpleName
        // Pauses of activities with these exact simple class names are not reported; a class with
        // any other simple name is still tracked.
        val omittedActivities = setOf("ReaderActivity", "VisualReaderActivity")
        if (activityName !in omittedActivities) {
            manager.trackActivity(activityName)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // **Do nothing here**
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // **Do nothing here**
    }

    override fun onActivityDestroyed(activity: Activity) {
        // **Do nothing here**
    }
}
