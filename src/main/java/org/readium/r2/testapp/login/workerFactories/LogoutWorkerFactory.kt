/*
 * Supplies LogoutWorker with the UserManagementApi instance it needs, which WorkManager's default
 * constructor lookup could not pass.
 */
package org.readium.r2.testapp.login.workerFactories

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import org.readium.r2.testapp.login.workers.LogoutWorker
import org.readium.r2.testapp.network.UserManagementApi

class LogoutWorkerFactory(
  private val service: UserManagementApi
) : WorkerFactory() {
  override fun createWorker(
    appContext: Context,
    workerClassName: String,
    workerParameters: WorkerParameters
  ): ListenableWorker? {
    return when (workerClassName) {
      // Other class names yield null, leaving their creation to WorkManager's fallback.
      LogoutWorker::class.java.name -> LogoutWorker(appContext, workerParameters, service)
      else -> null
    }
  }
}
