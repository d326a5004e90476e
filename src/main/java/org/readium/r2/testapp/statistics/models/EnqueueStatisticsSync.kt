/*
 * Schedules a one-off SyncStatisticsWorker run that waits for a connected network. The fixed
 * unique name with REPLACE means each call cancels any pending or running sync.
 */
package org.readium.r2.testapp.statistics.models

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import org.readium.r2.testapp.statistics.workers.SyncStatisticsWorker

import timber.log.Timber

private const val SYNC_STATISTICS_WORK_TAG = "sync_statistics_work"

/**
 * Built once and shared by every request.
 */
private val constraints = Constraints.Builder()
    .setRequiredNetworkType(NetworkType.CONNECTED)
    .build()

fun WorkManager.enqueueStatisticsSync() {
    try {
        val request = OneTimeWorkRequestBuilder<SyncStatisticsWorker>()
            .setConstraints(constraints)
            .build()

        enqueueUniqueWork(
            SYNC_STATISTICS_WORK_TAG,
            ExistingWorkPolicy.REPLACE,
            request
        )
    } catch (exception: Throwable) {
        // Failures are only logged, so callers cannot tell whether scheduling succeeded.
        Timber.e("Enqueue statistics sync raised exception: $exception")
    }
}
