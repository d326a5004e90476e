/*
 * Forwards the first-open event to the AnalyticsManager instance obtained from the application,
 * with no state of its own.
 */
package org.readium.r2.testapp.login.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import org.readium.r2.testapp.analytics.AnalyticsManager

class SplashViewModel(application: Application) : AndroidViewModel(application) {

    private val analyticsManager: AnalyticsManager = AnalyticsManager.getInstance(application)

    fun trackFirstOpen() {
        analyticsManager.trackFirstOpen()
    }
}
