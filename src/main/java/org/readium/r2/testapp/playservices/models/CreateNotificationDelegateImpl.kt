/*
 * Builds and posts a Play services error notification. The error code selects the title resource
 * and body text, the optional pending intent becomes the tap action, and sendNotification makes
 * sure the channel exists before posting. The same channel id is passed to both the builder and
 * the channel, so the notification lands on the channel just created.
 */
package org.readium.r2.testapp.playservices.models

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import org.readium.r2.testapp.R
import org.readium.r2.testapp.utils.extensions.getPlayServicesErrorMessage
import org.readium.r2.testapp.utils.extensions.toPlayServicesErrorTitleRes
import org.readium.r2.testapp.utils.nabuNotificationBuilder

class CreateNotificationDelegateImpl : CreateNotificationDelegate {

    @Throws(PackageManager.NameNotFoundException::class)
    override fun showPlayServicesNotification(
        context: Context,
        errorCode: Int,
        actionIntent: PendingIntent?
    ) {
        val notificationChannelId = context.getString(R.string.default_notification_channel_id)
        val contentTitle =
            context.getString(errorCode.toPlayServicesErrorTitleRes())
        val textContent = context.getPlayServicesErrorMessage(errorCode)
        // The body text serves as both the collapsed text and the expanded BigTextStyle text;
        // auto-cancel removes it on tap, and a null content intent leaves tapping without an
        // action.
        nabuNotificationBuilder(context, notificationChannelId, textContent, contentTitle)
            .setWhen(System.currentTimeMillis())
            .setLocalOnly(true)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(textContent))
            .setContentIntent(actionIntent)
            .also {
                sendNotification(context, notificationChannelId, it)
            }
    }

    /**
     * Create the notification channel if the Android version requires it, then post the notification.
     *
     * @param context required for the notification manager.
     * @param channelId required for the notification builder.
     * @param notification built using NabuNotification.
     */
    private fun sendNotification(
        context: Context,
        channelId: String,
        notification: NotificationCompat.Builder
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not make a second one, so doing this
            // before every notification is allowed.
            val channel = NotificationChannel(
                channelId,
                context.getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        // The fixed id 0 means each new Play services notification replaces the previous one
        // instead of stacking.
        notificationManager.notify(0, notification.build())
    }
}
