/*
 * Schedules DownloadSponsorImageWorker through WorkManager in two ways: a one-time download and a
 * refresh that repeats every seven days. Both requests wait for a connected network. Each is
 * enqueued as unique work under its own tag with the KEEP policy. Calling either method again
 * while that work is pending or running leaves the existing request in place instead of adding a
 * duplicate.
 */
package org.readium.r2.testapp.library.models

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import org.readium.r2.testapp.library.workers.DownloadSponsorImageWorker

private const val ONE_TIME_SPONSOR_IMAGE_WORK_TAG = "one-time-download-sponsor-image"
private const val PERIODIC_SPONSOR_IMAGE_WORK_TAG = "periodic-download-sponsor-image"
/**
 * Counted in days, as set by repeatIntervalTimeUnit below.
 */
private const val SPONSOR_IMAGE_REFRESH_PERIOD: Long = 7

class DownloadSplashImageRequestProvider(private val workManager: WorkManager) :
    SponsorSplashRequestDataSource {

    private val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    override fun enqueueImageDownloadRequest() {
        val workRequest = OneTimeWorkRequestBuilder<DownloadSponsorImageWorker>()
            .setConstraints(constraints)
            .addTag(ONE_TIME_SPONSOR_IMAGE_WORK_TAG)
            .build()

        // The tag string also serves as the unique work name.
        workManager.enqueueUniqueWork(
            ONE_TIME_SPONSOR_IMAGE_WORK_TAG,
            ExistingWorkPolicy.KEEP,
            workRequest
        )
    }

    override fun enqueueImageRefreshRequest() {
        val workRequest = PeriodicWorkRequestBuilder<DownloadSponsorImageWorker>(
            repeatInterval = SPONSOR_IMAGE_REFRESH_PERIOD,
            repeatIntervalTimeUnit = TimeUnit.DAYS
        ).setConstraints(constraints)
            .addTag(PERIODIC_SPONSOR_IMAGE_WORK_TAG)
            .build()

        workManager.enqueueUniquePeriodicWork(
            PERIODIC_SPONSOR_IMAGE_WORK_TAG,
            ExistingPeriodicWorkPolicy.KEEP,
            workRequest
        )
    }

    companion object {
        fun from(context: Context): DownloadSplashImageRequestProvider {
            // Takes the application context so the provider does not keep an Activity alive.
            val workManager = WorkManager.getInstance(context.applicationContext)
            return DownloadSplashImageRequestProvider(workManager)
        }
    }
}
