/*
 * Builds DownloadSponsorImageWorker instances with a DownloadSplashImageUseCase injected, for a
 * WorkManager configured with this factory.
 */
package org.readium.r2.testapp.library.workerFactory

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import org.readium.r2.testapp.library.usecases.DownloadSplashImageUseCase
import org.readium.r2.testapp.library.workers.DownloadSponsorImageWorker

class DownloadSponsorImageWorkerFactory(
    private val downloadSplashImageUseCase: DownloadSplashImageUseCase
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = when (workerClassName) {
        // Matching is by fully qualified class name; returning null for any other name lets
        // WorkManager fall back to its default reflective creation.
        DownloadSponsorImageWorker::class.java.name ->
            DownloadSponsorImageWorker(appContext, workerParameters, downloadSplashImageUseCase)
        else -> null
    }
}
