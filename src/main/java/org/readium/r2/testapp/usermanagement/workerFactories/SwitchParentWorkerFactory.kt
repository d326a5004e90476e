/*
 * Builds SwitchParentWorker for WorkManager and hands it the SwitchParentUseCase this factory was
 * made with. The same use case instance goes to every worker it creates.
 */
package org.readium.r2.testapp.usermanagement.workerFactories

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import org.readium.r2.testapp.usermanagement.usecases.SwitchParentUseCase
import org.readium.r2.testapp.usermanagement.workers.SwitchParentWorker

class SwitchParentWorkerFactory(
    private val useCase: SwitchParentUseCase
) : WorkerFactory() {

    // Returning null for other class names lets the DelegatingWorkerFactory try the next factory.
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        // Matches the fully qualified name stored with the work request. A subclass of
        // SwitchParentWorker does not match.
        return if (workerClassName == SwitchParentWorker::class.java.name) {
            SwitchParentWorker(appContext, workerParameters, useCase)
        } else {
            null
        }
    }
}
