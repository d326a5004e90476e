/*
 * Builds UpdateStoredVersionWorker for WorkManager and hands it the UpdateVersionUseCase this
 * factory was made with. The same use case instance goes to every worker it creates.
 */
package org.readium.r2.testapp.versiontracking.workerFactories

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import org.readium.r2.testapp.versiontracking.usecases.UpdateVersionUseCase
import org.readium.r2.testapp.versiontracking.workers.UpdateStoredVersionWorker

class UpdateStoredVersionWorkerFactory(
    private val useCase: UpdateVersionUseCase
) : WorkerFactory() {

    // Returning null for other class names lets the DelegatingWorkerFactory try the next factory.
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        // Matches the fully qualified name stored with the work request. A subclass of
        // UpdateStoredVersionWorker does not match.
        return if (workerClassName == UpdateStoredVersionWorker::class.java.name) {
            UpdateStoredVersionWorker(appContext, workerParameters, useCase)
        } else {
            null
        }
    }
}
