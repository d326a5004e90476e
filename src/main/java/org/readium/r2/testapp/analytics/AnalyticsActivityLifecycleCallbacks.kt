package org.readium.r2.testapp.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle

class AnalyticsActivityLifecycleCallbacks(private val manager: AnalyticsManager): Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(p0: Activity, p1: Bundle?) {
        // **Do nothing here**
    }

    override fun onActivityStarted(p0: Activity) {
        // **Do nothing here**
    }

    /**
     * Resume restarts the shared timer and pause reports the time since, so each tracked span runs
     * from resume to the next pause.
     */
    override fun onActivityResumed(p0: Activity) {
        manager.startMeasuringTime()
    }

    override fun onActivityPaused(p0: Activity) {
        val activityName = p0::class.java.simpleName
        // Matched by simple class name, so renaming either reader class makes it tracked here
        // again.
        val omittedActivities = setOf("ReaderActivity", "VisualReaderActivity")
        if (activityName !in omittedActivities) {
            manager.trackActivity(activityName)
        }
    }

    override fun onActivityStopped(p0: Activity) {
        // **Do nothing here**
    }

    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {
        // **Do nothing here**
    }

    override fun onActivityDestroyed(p0: Activity) {
        // **Do nothing here**
    }
}
