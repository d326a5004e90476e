/*
 * Abstracts sending the notification token with a caller-supplied access token, returning a
 * network Result.
 */
package org.readium.r2.testapp.notification.usecases

import org.readium.r2.testapp.network.Result

interface NotificationTokenUseCase {

    suspend fun sendNotificationToken(accessToken: String): Result<Unit?>
}
