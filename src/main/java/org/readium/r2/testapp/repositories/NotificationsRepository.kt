/*
 * Sends this device's push notification id to the user-management service and reads the current
 * Firebase Messaging token. One eagerly created instance lives in the companion and is the only
 * way to get one, since the constructor is private. Firebase Messaging is resolved lazily, on the
 * first getNotificationToken call. sendNotificationId wraps the id in a NotificationTokenBody and
 * sends it with the header made from the access token.
 */
package org.readium.r2.testapp.repositories

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging

import org.readium.r2.testapp.network.NotificationTokenBody
import org.readium.r2.testapp.network.ServiceBuilder
import org.readium.r2.testapp.network.UserManagementApi
import org.readium.r2.testapp.utils.extensions.getNotificationTokenSuspending
import org.readium.r2.testapp.utils.extensions.toHeader

class NotificationsRepository private constructor() {
    companion object {
        val instance: NotificationsRepository = NotificationsRepository()
    }

    private val userRestService =
        ServiceBuilder.buildUserService(UserManagementApi::class.java)

    private val firebaseMessaging by lazy { Firebase.messaging }

    suspend fun sendNotificationId(accessToken: String?, notificationId: String) =
        userRestService.sendPushNotificationId(
            accessToken.toHeader(),
            NotificationTokenBody(notificationId)
        )

    suspend fun getNotificationToken() = firebaseMessaging.getNotificationTokenSuspending()

}
