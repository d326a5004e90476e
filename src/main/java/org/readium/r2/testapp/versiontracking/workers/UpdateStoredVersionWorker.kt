/*
 * Runs as a WorkManager coroutine worker that asks UpdateVersionUseCase to update the stored
 * version name on Dispatchers.IO, then maps the network outcome to a work result. Success ends the
 * work, while server error codes, a 401 status and connectivity errors ask WorkManager to retry.
 * Any other failure status is logged and ends the work as failed. The extra constructor parameter
 * means the default factory, which expects only a context and parameters, cannot create this
 * worker.
 */
package org.readium.r2.testapp.versiontracking.workers

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.readium.r2.testapp.analytics.workers.WorkerConstants
import org.readium.r2.testapp.network.Result as NetworkResult
import org.readium.r2.testapp.versiontracking.usecases.UpdateVersionUseCase

import timber.log.Timber

class UpdateStoredVersionWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val storedVersionUpdater: UpdateVersionUseCase
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): ListenableWorker.Result {
        return withContext(Dispatchers.IO) {
            when (val result = storedVersionUpdater.updateStoredVersionName()) {
                is NetworkResult.Success -> ListenableWorker.Result.success()
                is NetworkResult.Failure ->
                    when {
                        (result.statusCode in WorkerConstants.SERVER_ERROR_CODES) -> {
                            ListenableWorker.Result.retry()
                        }
                        (result.statusCode == 401) -> {
                            // A 401 is retried like server errors, so WorkManager schedules
                            // another attempt instead of ending the work.
                            ListenableWorker.Result.retry()
                        }
                        else -> {
                            // Reached by any failure status that is neither a listed server error
                            // code nor 401, for example a 404.
                            Timber.e("App version update failed. Code: ${result.statusCode}, message: ${result.errorBody}")
                            ListenableWorker.Result.failure()
                        }
                    }

                is NetworkResult.NetworkError -> ListenableWorker.Result.retry()
            }
        }
    }
}
