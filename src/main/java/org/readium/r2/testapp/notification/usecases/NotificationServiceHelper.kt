/*
 * Abstracts sending a notification token, reporting the outcome as a network Result.
 */
package org.readium.r2.testapp.notification.usecases

import org.readium.r2.testapp.network.Result

interface NotificationServiceHelper {
    suspend fun sendNotificationToken(notificationToken: String): Result<Unit?>
}
