package org.readium.r2.testapp.notification.usecases

import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.NotificationsRepository

/**
 * Retrieves the notification token from the repository and sends it, together with the given access token,
 * through the repository. Fails without a status code when no notification token is available.
 */
class NotificationTokenUseCaseImpl(private val notificationsRepository: NotificationsRepository) : NotificationTokenUseCase {

    override suspend fun sendNotificationToken(accessToken: String): Result<Unit?> {
        // Without a notification token nothing is sent, and the null status code sets this apart
        // from HTTP failures.
        val notificationId = notificationsRepository.getNotificationToken()
            ?: return Result.Failure(null, null)

        return notificationsRepository.sendNotificationId(accessToken, notificationId)
    }

}
