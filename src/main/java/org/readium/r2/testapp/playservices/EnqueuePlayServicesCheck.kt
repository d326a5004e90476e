/*
 * Schedules the Play services check worker as unique work under a fixed name, logging rather than
 * propagating any error raised while building or enqueueing the request.
 */
package org.readium.r2.testapp.playservices

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import org.readium.r2.testapp.playservices.workers.CheckPlayServicesWorker
import timber.log.Timber

private const val CHECK_PLAY_SERVICES_WORK_TAG = "check_play_services_work"

/**
 * Extension functions over [WorkManager] used to check availability of Google Play services.
 */
fun WorkManager.enqueuePlayServicesCheck() {
    try {
        OneTimeWorkRequest
            .Builder(CheckPlayServicesWorker::class.java)
            .build()
            .let {
                // With KEEP, a repeated call while work of this name is still pending or running
                // keeps the existing request and discards the new one.
                this.enqueueUniqueWork(
                    CHECK_PLAY_SERVICES_WORK_TAG,
                    ExistingWorkPolicy.KEEP,
                    it
                )
            }
    } catch (t: Throwable) {
        Timber.e("CheckPlayServices request raised exception: $t")
    }
}
