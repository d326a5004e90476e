package org.readium.r2.testapp.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.Picasso

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.readium.r2.testapp.R
import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCaseImpl
import org.readium.r2.testapp.library.LibraryActivity
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.notification.usecases.NotificationServiceHelperImpl
import org.readium.r2.testapp.opds.getBookDetailExplicitLink
import org.readium.r2.testapp.opds.toBundle
import org.readium.r2.testapp.repositories.NotificationsRepository
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.utils.nabuNotificationBuilder
import org.readium.r2.testapp.utils.setImageIfNotNull

import timber.log.Timber

/**
 * Notification ID of the notification displayed to the user.
 */
const val NOTIFICATION_ID = 0

class NabuNotificationService : FirebaseMessagingService() {
    /**
     * Scope created for coroutines that send notification data to our servers
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Called when receives a message from Firebase Cloud Messaging.
     * Only received when the application is in foreground.
     *
     * @param[remoteMessage] RemoteMessage received.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Check if the message contains data.
        if (remoteMessage.data.isNotEmpty()) {
            // The whole data payload is written to the log.
            Timber.d("Message data payload: ${remoteMessage.data}")
        }

        // Check if the message contains a notification.
        remoteMessage.notification?.let { notification ->
            sendNotification(
                notification.body,
                notification.title,
                getBitmapFromUri(notification.imageUrl),
                remoteMessage.data
            )
        }
    }

    /**
     * Gets a Bitmap from image URL passed.
     *
     * @param[uri] Image URL.
     * @return Bitmap, if image URL is null or image could not be downloaded, returns null.
     */
    private fun getBitmapFromUri(uri: Uri?): Bitmap? {
        // A null URL means no image, and no download is attempted.
        uri ?: return null

        return try {
            // This download blocks the calling thread until the image loads. onMessageReceived
            // runs off the main thread, so it may block here.
            Picasso.with(this).load(uri).get()
        } catch (e: IOException) {
            // Only IOException is caught; any other failure still propagates.
            return null
        }
    }

    /**
     * Called if the FCM registration token is updated. This may occur if the security of the
     * previous token had been compromised. This is called when the app first runs after installed,
     * or after data cleared for the app.
     * Sends the registration token to the app's server in this method.
     *
     * @param[token] New token generated
     */
    override fun onNewToken(token: String) {
        Timber.i("Notification token")
        sendRegistrationToServer(token)
    }

    /**
     * Launches a coroutine in [serviceScope] that sends the notification id token and logs
     * the result.
     *
     * @param[token] New notification id token
     */
    private fun sendRegistrationToServer(token: String?) {
        // A null token returns before any coroutine is launched.
        token ?: return
        val sendHelper = NotificationServiceHelperImpl(
            NotificationsRepository.instance,
            GetTokenUseCaseImpl(AccountRepository.getInstance(applicationContext))
        )
        // Runs on the IO dispatcher. SupervisorJob keeps one failed send from cancelling the other
        // sends in this scope.
        serviceScope.launch {
            val notificationIdResult = sendHelper.sendNotificationToken(token)
            logNotificationResult(notificationIdResult)
        }
    }

    fun logNotificationResult(notificationIdResult: Result<Unit?>) {
        when (notificationIdResult) {
            is Result.Success ->
                Timber.i("Notification id sent successfully")
            is Result.Failure -> {
                // A Failure without a status code is logged as "internal error".
                Timber.e("Notification id couldn't be sent. Code: ${notificationIdResult.statusCode ?: "internal error"}.")
                notificationIdResult.errorBody?.let { errorBody ->
                    Timber.e("Error: ${errorBody.string()}")
                }
            }
            is Result.NetworkError ->
                Timber.w("Notification id couldn't be sent. Network error")
        }
    }

    /**
     * Displays a notification.
     *
     * @param[messageBody] Body of the notification.
     * @param[title] Title of the notification.
     * @param[image] Image of the notification.
     * @param[messageData] Map data used to redirect the user to another activity when click on the
     *  notification.
     */
    private fun sendNotification(
        messageBody: String?,
        title: String?,
        image: Bitmap? = null,
        messageData: Map<String, String>
    ) {
        val pendingIntent = getPendingIntent(messageData)
        val channelId = getString(R.string.default_notification_channel_id)

        val notificationBuilder = nabuNotificationBuilder(
            this,
            channelId,
            messageBody,
            title
        ).setContentIntent(pendingIntent)
        // The image is set only when the download succeeded.
        val builder = notificationBuilder.setImageIfNotNull(image)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channelName = getString(R.string.notification_channel_name)
            val channel =
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // The fixed NOTIFICATION_ID makes each new notification replace the one still shown.
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    /**
     * Builds the PendingIntent used by the notification with data.
     *
     * @param[messageData] Map data used to redirect the user to another activity when click on the
     *  notification.
     * @return PendingIntent with data or default intent if link received is not a valid link.
     */
    private fun getPendingIntent(messageData: Map<String, String>): PendingIntent {
        // Falls back to the library screen when the message data yields no book detail link.
        return getBookDetailExplicitLink(this, messageData.toBundle()) ?: getLibraryIntent()
    }

    /**
     * Returns the default intent for the PendingIntent used by the notification
     * with data.
     *
     * @return Intent to start LibraryActivity
     */
    private fun getLibraryIntent(): PendingIntent {
        val intent = Intent(this, LibraryActivity::class.java)
        // If LibraryActivity is already in the task, the activities above it are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return PendingIntent.getActivity(
            this,
            0,
            intent,
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // FLAG_IMMUTABLE exists only from API 23. FLAG_ONE_SHOT lets the intent be used
                // once.
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_ONE_SHOT
            }
        )
    }

    /**
     * On destroy called, cancel coroutine running.
     */
    override fun onDestroy() {
        // Cancelling the scope stops any token send still in flight, so it may never reach the
        // server.
        super.onDestroy()
        // Cancel all scope working. Avoid on destroy called while sending notification token to our server
        serviceScope.cancel()
    }
}
