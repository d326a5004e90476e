/*
 * Background WorkManager job that posts a fixed inactivity notification through the shared
 * sendNotification helper, with its title and body read from string resources.
 */
package org.readium.r2.testapp.notification.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import org.readium.r2.testapp.R
import org.readium.r2.testapp.utils.sendNotification

class InactivityNotificationWorker(
    appContext: Context,
    workerParameters: WorkerParameters
) : Worker(appContext, workerParameters) {

    override fun doWork(): Result {
        val title = applicationContext.getString(R.string.inactivity_notification_title)
        val body = applicationContext.getString(R.string.inactivity_notification_body)

        sendNotification(applicationContext, title, body)

        // Success is reported whenever sendNotification returns, so this job is never scheduled
        // for retry.
        return Result.success()
    }
}
