/*
 * Sends a notification token to the server. It first fetches the stored access token through
 * GetTokenUseCase, then passes both tokens to NotificationsRepository.
 */
package org.readium.r2.testapp.notification.usecases

import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCase
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.NotificationsRepository

class NotificationServiceHelperImpl(
    private val notificationsRepository: NotificationsRepository,
    private val getTokenDelegate: GetTokenUseCase
) : NotificationServiceHelper {

    override suspend fun sendNotificationToken(notificationToken: String): Result<Unit?> {
        // When no access token is stored, no request is made and the returned Failure has both
        // arguments null.
        val accessToken: String = getTokenDelegate.getToken()
            ?: return Result.Failure(null, null)

        return notificationsRepository.sendNotificationId(accessToken, notificationToken)
    }

}
