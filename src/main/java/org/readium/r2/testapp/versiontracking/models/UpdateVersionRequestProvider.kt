/*
 * Schedules UpdateStoredVersionWorker to run every seven days while a network connection is
 * available. The companion factory binds the provider to the application's WorkManager. Each call
 * to enqueueUpdateVersionRequest builds a fresh request under one fixed unique work name, so
 * repeated calls leave at most one periodic schedule in place.
 */
package org.readium.r2.testapp.versiontracking.models

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import org.readium.r2.testapp.versiontracking.workers.UpdateStoredVersionWorker

private const val APP_VERSION_REFRESH_PERIOD = 7L
private const val PERIODIC_UPDATE_VERSION_WORK_TAG = "periodic-update-stored-app-version"

class UpdateVersionRequestProvider(private val workManager: WorkManager) : UpdateVersionRequestDataSource {

    /**
     * Built once per provider and shared by every request it enqueues, so the worker is held back
     * until the device reports a connected network.
     */
    private val constraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    override fun enqueueUpdateVersionRequest() {
        val updateVersionWorkRequest: PeriodicWorkRequest =
            PeriodicWorkRequest.Builder(UpdateStoredVersionWorker::class.java, APP_VERSION_REFRESH_PERIOD, TimeUnit.DAYS)
                .setConstraints(constraints)
                .addTag(PERIODIC_UPDATE_VERSION_WORK_TAG)
                .build()

        workManager.enqueueUniquePeriodicWork(
            PERIODIC_UPDATE_VERSION_WORK_TAG,
            ExistingPeriodicWorkPolicy.KEEP, // If work has already been enqueued with the same tag, we keep the work.
            updateVersionWorkRequest
        )
    }

    companion object {
        fun from(context: Context): UpdateVersionRequestProvider {
            val workManager = WorkManager.getInstance(context.applicationContext)
            return UpdateVersionRequestProvider(
                workManager
            )
        }
    }
}
