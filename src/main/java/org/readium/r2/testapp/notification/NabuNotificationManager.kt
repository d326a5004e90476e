/*
 * Schedules background work through WorkManager: a one-time job that hands an access token to the
 * notification-id worker once a network is available, and a periodic inactivity-notification job.
 * Instances come from the companion object, which passes the private constructor to
 * SingletonHolder.
 */
package org.readium.r2.testapp.notification

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf

import java.util.concurrent.TimeUnit

import org.readium.r2.testapp.notification.workers.InactivityNotificationWorker
import org.readium.r2.testapp.notification.workers.SendNotificationIdTokenWorker
import org.readium.r2.testapp.utils.SingletonHolder

class NabuNotificationManager private constructor(context: Context) {
    /**
     * Using the application context keeps this long-lived holder from keeping an Activity alive.
     */
    private val workManager: WorkManager = WorkManager.getInstance(context.applicationContext)
    /**
     * Only the one-time token request uses these constraints; the periodic request has none.
     */
    private val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    companion object : SingletonHolder<NabuNotificationManager, Context>(::NabuNotificationManager)

    fun enqueueNotificationIdToken(accessToken: String) {
        // The worker receives the token under the key AccessToken.
        val requestData = workDataOf("AccessToken" to accessToken)
        val oneTimeRequest = OneTimeWorkRequestBuilder<SendNotificationIdTokenWorker>()
            .setInputData(requestData)
            .setConstraints(constraints)
            .build()

        // Plain enqueue adds a new request on every call, so repeated calls are not merged.
        workManager.enqueue(oneTimeRequest)
    }

    fun enqueueInactivityNotification() {
        // With an 8-day period and a 1-day flex, each run may start only in the last day of its
        // 8-day period.
        val workRequest = PeriodicWorkRequest.Builder(
            InactivityNotificationWorker::class.java,
            INACTIVITY_NOTIFICATION_INTERVAL, TimeUnit.DAYS,
            INACTIVITY_EXECUTE_WINDOW, TimeUnit.DAYS
        )
            .addTag(INACTIVITY_NOTIFICATION_TAG)
            .build()

        // REPLACE cancels any scheduled work under this name, so each call restarts the 8-day
        // count.
        workManager.enqueueUniquePeriodicWork(
            INACTIVITY_NOTIFICATION_TAG, ExistingPeriodicWorkPolicy.REPLACE, workRequest
        )
    }
}

/**
 * The worker has to work every [INACTIVITY_NOTIFICATION_INTERVAL] days, but the worker
 * execution window has to be an interval. Otherwise it cannot be scheduled as a
 * PeriodicWorkRequest.
 */
private const val INACTIVITY_NOTIFICATION_INTERVAL = 8L
/**
 * Flex window in days; it must stay shorter than the interval.
 */
private const val INACTIVITY_EXECUTE_WINDOW = 1L

/**
 * Tag for filtering the InactivityNotificationWorker when enqueue.
 */
private const val INACTIVITY_NOTIFICATION_TAG = "inactivity-notification-worker"
