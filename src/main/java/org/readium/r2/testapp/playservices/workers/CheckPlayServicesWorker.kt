package org.readium.r2.testapp.playservices.workers

import android.content.Context
import android.content.pm.PackageManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.readium.r2.testapp.playservices.usecases.CheckPlayServicesAvailabilityUseCase
import timber.log.Timber

/**
 * Runs the one-time Google Play services check. The use case clears its flag before checking, so
 * a failed check is not retried.
 */
class CheckPlayServicesWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val checkPlayServicesAvailabilityUseCase: CheckPlayServicesAvailabilityUseCase
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result =
        try {
            checkPlayServicesAvailabilityUseCase.checkGooglePlayServices(applicationContext)
            Result.success()
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e("Google play services check failed: $e")
            Result.failure()
        }
}
