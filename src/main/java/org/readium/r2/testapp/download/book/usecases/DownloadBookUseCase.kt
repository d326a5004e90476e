/*
 * Contract for downloading a book asset and saving it to the database, reporting progress to a
 * listener, and cleaning up afterwards.
 */
package org.readium.r2.testapp.download.book.usecases

import org.readium.r2.testapp.download.book.DownloadWorkerInputData
import org.readium.r2.testapp.network.Result

interface DownloadBookUseCase {
    suspend fun downloadBookAndPersistToDB(downloadData: DownloadWorkerInputData, assetName: String): Result<Long?>

    fun setProgressListener(downloadProgressListener: DownloadProgressListener)

    /**
     * The database id may be null, like the Long inside the download result.
     */
    fun cleanUpDownload(assetName: String, bookDbId: Long?)
}
