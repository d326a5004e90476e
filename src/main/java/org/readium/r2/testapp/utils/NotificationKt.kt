/*
 * Builds and posts one app notification that reopens LibraryActivity when tapped. On Android O and
 * later it creates the notification channel first. nabuNotificationBuilder supplies the shared
 * look, and setImageIfNotNull can add a picture to any builder.
 */
@file:JvmName("NotificationKt")

package org.readium.r2.testapp.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import org.readium.r2.testapp.R
import org.readium.r2.testapp.library.LibraryActivity
import org.readium.r2.testapp.utils.extensions.color

fun sendNotification(context: Context, title: String, messageBody: String, isBigMessage: Boolean = false) {
    val intent = Intent(context, LibraryActivity::class.java)
    // CLEAR_TOP reuses an existing LibraryActivity in the task and finishes the activities above
    // it.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    // FLAG_ONE_SHOT lets this PendingIntent be sent only once; API 31+ requires a mutability flag.
    val pendingIntent = PendingIntent.getActivity(
        context, 0 /* Request code */, intent,
        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
    )

    val channelId = context.getString(R.string.default_notification_channel_id)
    // The tap action is added only here, so a builder from nabuNotificationBuilder alone has no
    // content intent.
    val notificationBuilder = nabuNotificationBuilder(context, channelId, messageBody, title)
        .setContentIntent(pendingIntent)
    if (isBigMessage) {
        notificationBuilder.setStyle(
            NotificationCompat.BigTextStyle()
                .bigText(messageBody)
        )
    }

    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Since android Oreo notification channel is needed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel(
            channelId,
            context.getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        // A channel ID that already exists is not recreated, and the user's importance setting is
        // kept, so calling this on each send is fine.
        notificationManager.createNotificationChannel(channel)
    }
    // The fixed ID 0 means each call replaces the previous notification instead of adding another.
    notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
}

fun nabuNotificationBuilder(
    context: Context,
    channelId: String,
    messageBody: String?,
    title: String?
): NotificationCompat.Builder {
    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    val someBlue = context.color(R.color.colorPrimary)

    // A null title falls back to the default title, and setAutoCancel removes the notification
    // once tapped. On O and later the channel, not setSound, decides the sound.
    return NotificationCompat.Builder(context, channelId)
        .setSmallIcon(R.drawable.ic_notification)
        .setColor(someBlue)
        .setContentTitle(title ?: context.getString(R.string.default_notification_title))
        .setContentText(messageBody)
        .setAutoCancel(true)
        .setSound(defaultSoundUri)
}

/**
 * Without an image the builder is returned unchanged. With one, bigLargeIcon(null) hides the large
 * icon while the notification is expanded, so the picture is not shown twice, and the cast picks
 * the Bitmap overload.
 */
fun NotificationCompat.Builder.setImageIfNotNull(image: Bitmap?): NotificationCompat.Builder {
    return if (image != null)
        this.setLargeIcon(image)
            .setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(image)
                    .bigLargeIcon(null as Bitmap?)
            ) else this
}
