/*
 * Abstracts checking Play Services status and getting a resolution PendingIntent for a returned
 * error code.
 */
package org.readium.r2.testapp.repositories.playservices

import android.app.PendingIntent
import android.content.Context

interface GoogleAvailabilityApiDelegate {
    fun getErrorResolutionPendingIntent(context: Context, errorCode: Int): PendingIntent?
    fun checkPlayServices(context: Context): PlayServicesResult
}
