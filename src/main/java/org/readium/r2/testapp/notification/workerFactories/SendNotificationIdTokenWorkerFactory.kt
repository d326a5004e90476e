/*
 * WorkManager factory that builds SendNotificationIdTokenWorker with the injected
 * NotificationTokenUseCase, which the default factory cannot pass, as it only supplies context and
 * parameters.
 */
package org.readium.r2.testapp.notification.workerFactories

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import org.readium.r2.testapp.notification.usecases.NotificationTokenUseCase
import org.readium.r2.testapp.notification.workers.SendNotificationIdTokenWorker

class SendNotificationIdTokenWorkerFactory(
    private val useCase: NotificationTokenUseCase
) : WorkerFactory() {

    // Returning null for other class names lets the DelegatingWorkerFactory try the next factory.
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        // Matches on the fully qualified class name that WorkManager stored when the work was
        // enqueued, so moving or renaming the worker class changes the match.
        return if (workerClassName == SendNotificationIdTokenWorker::class.java.name) {
            SendNotificationIdTokenWorker(appContext, workerParameters, useCase)
        } else {
            null
        }
    }
}
