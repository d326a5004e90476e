/*
 * Implements the enqueue contract by passing the access token straight to NabuNotificationManager,
 * with no checks or handling of its own.
 */
package org.readium.r2.testapp.notification.usecases

import org.readium.r2.testapp.notification.NabuNotificationManager

class EnqueueNotificationIdUseCaseImpl(private val notificationManager: NabuNotificationManager) : EnqueueNotificationIdUseCase {

    override suspend fun enqueueNotificationToken(accessToken: String) {
        notificationManager.enqueueNotificationIdToken(accessToken)

    }
}
