/*
 * Abstracts handing an access token to the notification-id enqueueing step.
 */
package org.readium.r2.testapp.notification.usecases

interface EnqueueNotificationIdUseCase {

    suspend fun enqueueNotificationToken(accessToken: String)
}
