/*
 * Lets WorkManager build the analytics workers whose constructors take an
 * ActivityEngagementUseCase. It matches the requested class name and passes the one shared use
 * case instance to each worker it creates.
 */
package org.readium.r2.testapp.analytics.workerFactories

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import org.readium.r2.testapp.analytics.usecases.ActivityEngagementUseCase
import org.readium.r2.testapp.analytics.workers.TrackActivityWorker
import org.readium.r2.testapp.analytics.workers.TrackReaderWorker

class TrackActivityWorkerFactory(
  private val activityEngagementUseCase: ActivityEngagementUseCase
) : WorkerFactory() {

  override fun createWorker(
    appContext: Context,
    workerClassName: String,
    workerParameters: WorkerParameters
  ): ListenableWorker? {
    // Class names are compared by fully qualified Java name. Any unlisted worker gets null, so
    // this factory creates neither it nor any other class.
    return when (workerClassName) {
      TrackActivityWorker::class.java.name ->
        TrackActivityWorker(appContext, workerParameters, activityEngagementUseCase)
      TrackReaderWorker::class.java.name ->
        TrackReaderWorker(appContext, workerParameters, activityEngagementUseCase)
      else -> null
    }
  }
}
