/*
 * WorkManager factory that builds CheckPlayServicesWorker with the injected
 * CheckPlayServicesAvailabilityUseCase, which the default factory cannot supply.
 */
package org.readium.r2.testapp.playservices.workerfactories

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import org.readium.r2.testapp.playservices.usecases.CheckPlayServicesAvailabilityUseCase
import org.readium.r2.testapp.playservices.workers.CheckPlayServicesWorker

class CheckPlayServicesWorkerFactory(
    private val useCase: CheckPlayServicesAvailabilityUseCase
) : WorkerFactory() {

    // Returning null for other class names lets the DelegatingWorkerFactory try the next factory.
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        // Compares with the fully qualified worker class name recorded by WorkManager at enqueue
        // time, so relocating the worker class changes what matches.
        return if (workerClassName == CheckPlayServicesWorker::class.java.name) {
            CheckPlayServicesWorker(appContext, workerParameters, useCase)
        } else {
            null
        }
    }
}
