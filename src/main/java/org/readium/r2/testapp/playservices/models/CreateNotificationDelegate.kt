package org.readium.r2.testapp.playservices.models

import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager

/**
 * Create GMS specific notification delegate.
 *
 */
interface CreateNotificationDelegate {

    /**
     * Sends a user notification when gms-availability is required. If the error
     * is resolvable, include the constructed Pending Intent else will be null.
     *
     * @param context
     * @param errorCode - The reason for notification.
     * @param actionIntent - The action for when a user resolves the notification.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun showPlayServicesNotification(
        context: Context,
        errorCode: Int,
        actionIntent: PendingIntent?
    )
}
