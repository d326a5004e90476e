/*
 * Schedules one background book download per publication and account through WorkManager. The key
 * returned by the input-data provider serves as both the unique work name and the worker's only
 * input. Cancelling clears the stored input and cancels the work under the returned key. Status
 * observes the unique work under a key derived from the same pair.
 */
package org.readium.r2.testapp.download.book

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import org.readium.r2.shared.publication.Publication
import org.readium.r2.testapp.domain.model.AccountDbModel
import org.readium.r2.testapp.download.book.workers.DownloadBookWorker

import timber.log.Timber

/**
 * Progress reported when the work's progress data has no "Progress" integer, for example before
 * the worker reports any.
 */
const val PROGRESS_DEFAULT_VALUE = 0

class DownloadBookManager(
    private val workManager: WorkManager,
    private val dataProvider: DownloadInputDataProvider
) {

    /**
     * Every request waits until a network connection exists.
     */
    private val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    suspend fun enqueueDownload(publication: Publication, account: AccountDbModel) {
        // The provider stores the full input, and only its key goes into the work data, which
        // WorkManager caps in size.
        val key = dataProvider.saveInputData(publication, account)
        val data = workDataOf("download_input_data_key" to key)
        val downloadBookRequest = OneTimeWorkRequestBuilder<DownloadBookWorker>()
            .setInputData(data)
            .setConstraints(constraints)
            .build()

        // With KEEP, a repeat call under the same key does nothing while that work is still
        // pending or running.
        workManager
            .enqueueUniqueWork(
                key,
                ExistingWorkPolicy.KEEP,
                downloadBookRequest
            )
    }

    suspend fun cancelDownload(publication: Publication, account: AccountDbModel) {
        // The cancel reaches the work only if this key equals the one saveInputData returned at
        // enqueue.
        val key = dataProvider.clearInputData(publication, account)
        workManager.cancelUniqueWork(key)
    }

    fun getDownloadStatus(publication: Publication, account: AccountDbModel)
            : LiveData<DownloadWorkerStatus> {

        // This must produce the same string that saveInputData returned for this pair. Otherwise
        // the LiveData watches a name that was never enqueued.
        val key = generateInputDataKey(publication, account)
        return workManager.getWorkInfosForUniqueWorkLiveData(key)
            .map { listOfWorkInfo ->

                if (listOfWorkInfo.isNotEmpty()) {
                    val workInfo = listOfWorkInfo.first()
                    val status = workInfo.state
                    val progress =
                        workInfo.progress.getInt("Progress", PROGRESS_DEFAULT_VALUE)
                    Timber.d("Progress in status Flow $progress")
                    return@map DownloadWorkerStatus(status, progress)
                } else {
                    // No work under this name gives a null state with progress 0.
                    return@map DownloadWorkerStatus(null)
                }
            }
    }
}
