/*
 * Reports a notification open to analytics, using the title, body and book ID read from the
 * notification's extras Bundle.
 */
package org.readium.r2.testapp.viewmodels

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel

import org.readium.r2.testapp.analytics.AnalyticsManager
import org.readium.r2.testapp.opds.getNotificationBody
import org.readium.r2.testapp.opds.getNotificationBookId
import org.readium.r2.testapp.opds.getNotificationTitle

class NotificationTrackViewModel(application: Application) : AndroidViewModel(application) {

    private val analyticsManager: AnalyticsManager = AnalyticsManager.getInstance(application)

    /**
     * Track notification with book ID
     *
     * @param extras notification extras
     */
    fun trackNotificationWithBookId(extras: Bundle) {
        // Without a title or a book ID nothing is tracked; the body is not checked and is passed
        // on exactly as returned.
        val title = extras.getNotificationTitle() ?: return
        val body = extras.getNotificationBody()
        val bookID = extras.getNotificationBookId() ?: return

        analyticsManager.trackNotificationOpen(title, body, bookID)
    }
}
