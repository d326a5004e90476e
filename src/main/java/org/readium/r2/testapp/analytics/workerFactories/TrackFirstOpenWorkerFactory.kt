/*
 * Builds TrackFirstOpenWorker for WorkManager and passes in the use case held by this factory. The
 * default reflective factory could only fill Context and WorkerParameters.
 */
package org.readium.r2.testapp.analytics.workerFactories

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import org.readium.r2.testapp.analytics.usecases.FirstOpenUseCase
import org.readium.r2.testapp.analytics.workers.TrackFirstOpenWorker

class TrackFirstOpenWorkerFactory(
    private val useCase: FirstOpenUseCase
) : WorkerFactory() {

    // Returning null for other class names lets the DelegatingWorkerFactory try the next factory.
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        // Matches the exact name read from the class itself. All workers built here share one use
        // case.
        return if (workerClassName == TrackFirstOpenWorker::class.java.name) {
            TrackFirstOpenWorker(appContext, workerParameters, useCase)
        } else {
            null
        }
    }
}
