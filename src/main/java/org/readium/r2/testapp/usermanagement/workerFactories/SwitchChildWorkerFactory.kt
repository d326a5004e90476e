/*
 * Builds SwitchChildWorker for WorkManager and hands it the SwitchChildWorkUseCase this factory
 * was made with. The same use case instance goes to every worker it creates.
 */
package org.readium.r2.testapp.usermanagement.workerFactories

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import org.readium.r2.testapp.usermanagement.usecases.SwitchChildWorkUseCase
import org.readium.r2.testapp.usermanagement.workers.SwitchChildWorker

class SwitchChildWorkerFactory(
    private val useCase: SwitchChildWorkUseCase
) : WorkerFactory() {

    // Returning null for other class names lets the DelegatingWorkerFactory try the next factory.
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        // Matches the fully qualified name stored with the work request. A subclass of
        // SwitchChildWorker does not match.
        return if (workerClassName == SwitchChildWorker::class.java.name) {
            SwitchChildWorker(appContext, workerParameters, useCase)
        } else {
            null
        }
    }
}
