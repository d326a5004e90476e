/*
 * Runs one book download as a WorkManager job. doDownload reads a key from the input data, loads
 * the stored request for that key and passes it to the download use case, which reports
 * percentages back through update. Those percentages go into a state flow, and a sibling coroutine
 * in doWork publishes them as WorkManager progress until the download returns. The network result
 * is then mapped to success, retry or failure. Success and failure clear the stored request, while
 * retry and failure delete the asset named by assetName.
 */
package org.readium.r2.testapp.download.book.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import org.readium.r2.testapp.analytics.AnalyticsManager
import org.readium.r2.testapp.analytics.workers.WorkerConstants
import org.readium.r2.testapp.download.book.DownloadBookMetaData
import org.readium.r2.testapp.download.book.DownloadInputDataProvider
import org.readium.r2.testapp.download.book.usecases.DownloadBookUseCase
import org.readium.r2.testapp.download.book.usecases.DownloadProgressListener
import org.readium.r2.testapp.network.Result as NetworkResult
import org.readium.r2.testapp.utils.extensions.id
import timber.log.Timber

class DownloadBookWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    val downloader: DownloadBookUseCase,
    private val dataProvider: DownloadInputDataProvider
) : CoroutineWorker(appContext, workerParameters), DownloadProgressListener {

    var bookDbId: Long? = null
    /**
     * A new random value for each worker instance; the same name goes to the download and to every
     * cleanup call.
     */
    val assetName = UUID.randomUUID().toString()

    /**
     * Starts at 0; a StateFlow conflates updates, so only the latest percentage is sure to be
     * published.
     */
    private val downloadingProgress = MutableStateFlow(0)


    override suspend fun doWork(): Result {
        return coroutineScope {

            val job = async {
                doDownload()
            }.apply {
                // If the download coroutine ends by cancellation, cleanup also gets bookDbId when
                // one has been recorded.
                invokeOnCompletion {
                    if (it is CancellationException) {
                        downloader.cleanUpDownload(assetName, bookDbId)
                    }
                }
            }
            // Collecting a StateFlow never completes, so this job must be cancelled after the
            // download returns or coroutineScope would never finish.
            val progressJob = launch {
                downloadingProgress.collect {
                    val data = workDataOf(PROGRESS_KEY to it)
                    setProgress(data)
                    Timber.d("Download progress is: $it%")
                }
            }
            val result = job.await()
            progressJob.cancel()
            return@coroutineScope result
        }
    }

    override fun update(progressPercentage: Int) {
        downloadingProgress.value = progressPercentage
    }

    suspend fun doDownload(): Result {
        downloader.setProgressListener(this)

        val downloadDataKey =
            inputData.getString(INPUT_DATA_META_KEY) ?: return Result.failure()
        // Only the first emission is used; a missing key or request fails the work without retry
        // and leaves nothing to clean up.
        val downloadInputData = dataProvider.getInputDataByKey(downloadDataKey).first()
            ?: return Result.failure()

        val dbId = downloader.downloadBookAndPersistToDB(
            downloadInputData,
            assetName
        )
        return parseNetworkResult(dbId, downloadDataKey, downloadInputData.bookMetaData)
    }

    private suspend fun parseNetworkResult(
        networkResult: NetworkResult<Long?>,
        downloadDataKey: String,
        bookMetaData: DownloadBookMetaData
    ): Result {
        return when (networkResult) {
            is NetworkResult.Success -> {
                when (networkResult.data) {
                    // A null or -1 id both count as failure, so a Success carrying -1 still goes
                    // to workFailure.
                    null, -1L -> workFailure(downloadDataKey)
                    else -> {
                        // Kept in the field that the cancellation handler in doWork reads.
                        bookDbId = networkResult.data
                        workSuccess(downloadDataKey, bookMetaData)
                    }
                }
            }

            is NetworkResult.Failure -> {
                // Codes in SERVER_ERROR_CODES are retried; every other status fails for good and
                // clears the stored request.
                when (networkResult.statusCode) {
                    in WorkerConstants.SERVER_ERROR_CODES -> {
                        workRetry()
                    }

                    else -> {
                        workFailure(downloadDataKey)
                    }
                }
            }
            is NetworkResult.NetworkError -> workRetry()
        }
    }

    private suspend fun workFailure(downloadDataKey: String): Result {
        // No book id is known on this path, so only the asset is removed.
        downloader.cleanUpDownload(assetName, null)
        dataProvider.clearInputDataByKey(downloadDataKey)
        return Result.failure()
    }

    private suspend fun workSuccess(
        downloadDataKey: String,
        bookMetaData: DownloadBookMetaData
    ): Result {
        trackBookDownload(bookMetaData)
        dataProvider.clearInputDataByKey(downloadDataKey)
        return Result.success()
    }

    /**
     * The input data is kept so that the retried run can look up its request again.
     */
    private suspend fun workRetry(): Result {
        downloader.cleanUpDownload(assetName, null)
        return Result.retry()
    }

    private fun trackBookDownload(bookMetaData: DownloadBookMetaData) {
        val publisher = bookMetaData.publisher
        val title = bookMetaData.title
        // An identifier without an id is reported as an empty string.
        val id = bookMetaData.publicationIdentifier.id ?: ""
        AnalyticsManager.getInstance(applicationContext).trackBookDownload(publisher, title, id)
    }

}
