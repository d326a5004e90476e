/*
 * WorkManager factory that builds DownloadBookWorker instances, passing the shared use case and
 * input-data provider into each one's constructor.
 */
package org.readium.r2.testapp.download.book.workerFactories

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import org.readium.r2.testapp.download.book.DownloadInputDataProvider
import org.readium.r2.testapp.download.book.usecases.DownloadBookUseCase
import org.readium.r2.testapp.download.book.workers.DownloadBookWorker

class DownloadBookWorkerFactory(
    private val downloader: DownloadBookUseCase,
    private val dataProvider: DownloadInputDataProvider
) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        // Matches on the fully qualified class name that WorkManager passes in for each requested
        // worker.
        return if (workerClassName == DownloadBookWorker::class.java.name) {
            DownloadBookWorker(appContext, workerParameters, downloader, dataProvider)
        } else {
            // Returning null lets WorkManager create other worker classes its default way.
            null
        }
    }
}
