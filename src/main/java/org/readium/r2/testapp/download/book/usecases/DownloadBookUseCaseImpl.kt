/*
 * Downloads a borrowed book and its cover, then records the result as a database row, while
 * reporting overall progress to an optional listener. The public entry point gets an auth token.
 * It then fetches an Atom feed from the borrow URL and takes the acquisition link from it. It
 * streams the file at that link into app storage, fetches the cover, and inserts a book row. Every
 * network step returns a Result, and each Failure or NetworkError is passed back up with its
 * status code and body unchanged. cleanUpDownload undoes these effects. It deletes the row, the
 * book file and the cover image, all keyed by the same asset name.
 */
package org.readium.r2.testapp.download.book.usecases

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.readium.r2.shared.parser.xml.XmlParser
import org.readium.r2.shared.util.mediatype.MediaType
import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCase
import org.readium.r2.testapp.db.BookDbModel
import org.readium.r2.testapp.download.book.DownloadBookMetaData
import org.readium.r2.testapp.download.book.DownloadWorkerInputData
import org.readium.r2.testapp.download.book.OwnerData
import org.readium.r2.testapp.network.ProgressListener
import org.readium.r2.testapp.network.ProgressResponseBody
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.toResult
import org.readium.r2.testapp.repositories.BookRepository
import org.readium.r2.testapp.utils.ImageUtils
import timber.log.Timber

/**
 * Token calls are delegated to tokenHelper. The class also acts as the ProgressListener for the
 * file stream, so byte counts pass through update(bytesRead, ...) before reaching
 * progressListener.
 */
class DownloadBookUseCaseImpl(
    context: Context,
    private val booksRepository: BookRepository,
    private val tokenHelper: GetTokenUseCase,
    private var progressListener: DownloadProgressListener? = null
) : DownloadBookUseCase, GetTokenUseCase by tokenHelper, ProgressListener {
    private val applicationContext : Context = context.applicationContext

    override suspend fun downloadBookAndPersistToDB(
        downloadData: DownloadWorkerInputData,
        assetName: String
    ) : Result<Long?> {
        // Progress is posted before the token request, so the listener moves off zero even while
        // authentication is still pending.
        progressListener?.update(ProgressValues.DUMMY_PROGRESS)
        return when(val tokenResult = tokenHelper.getTokenAsResult()) {
            is Result.Success -> {
                val token = tokenResult.data
                // A successful token call can still carry a null token; that case becomes a
                // Failure with no status code or body.
                if (token != null) {
                    progressListener?.update(ProgressValues.PROGRESS_GOT_AUTH_TOKEN)
                    downloadBookAndPersistToDB(token, downloadData, assetName)
                } else {
                    Result.Failure(null, null)
                }
            }
            is Result.Failure -> Result.Failure(tokenResult.statusCode, tokenResult.errorBody)
            is Result.NetworkError -> Result.NetworkError
        }
    }

    private suspend fun downloadBookAndPersistToDB(
        token: String,
        downloadData: DownloadWorkerInputData,
        assetName: String
    ) : Result<Long?> = coroutineScope {
        // The cover is fetched only after the book download succeeds, so a failed book download
        // never leaves a cover file behind.
        when (val downloadResult = getAssetLinkFromBorrowAndDownload(token, downloadData, assetName)) {
            is Result.Success -> {
                // The cover is saved under the asset name itself. A missing URL, a failed request
                // or an undecodable image yields null, and the book is still persisted without a
                // cover.
                val coverImagePath = downloadAndSaveCover(token, downloadData.coverImageUrl, assetName)
                consolidateResultsAndPersist(downloadResult, coverImagePath, downloadData)
            }
            is Result.Failure -> Result.Failure(downloadResult.statusCode, downloadResult.errorBody)
            is Result.NetworkError -> Result.NetworkError
        }
    }

    private suspend fun getAssetLinkFromBorrowAndDownload(
        token: String,
        downloadData: DownloadWorkerInputData,
        assetName: String
    ): Result<String> = withContext(Dispatchers.IO) {
        when(val getAssetResult =
            booksRepository.getAssetLinkFromBorrow(token, downloadData.downloadUrl)) {
            is Result.Failure -> {
                Timber.e("Getting asset link Failed with code: " +
                    "${getAssetResult.statusCode}.")
                Result.Failure(getAssetResult.statusCode, getAssetResult.errorBody)
            }
            is Result.NetworkError -> {
                Timber.e("Getting asset link Failed with network error")
                Result.NetworkError
            }
            is Result.Success -> {
                val response = getAssetResult.data
                // The whole borrow response is read into memory on the IO dispatcher before
                // parsing; a null body throws here instead of returning a Result.
                val assetLink = parseBorrowResultToAssetLink(withContext(Dispatchers.IO){
                    response?.bytes()!!
                })
                val pwd = downloadData.ownerData.passphrase
                progressListener?.update(ProgressValues.PROGRESS_GOT_ASSET_LINK)
                Timber.d("Got asset link")
                // The passphrase comes from the owner data and is handed to the repository's
                // download call together with the token.
                downloadFile(token, pwd, assetLink, assetName)
            }
        }
    }

    /**
     * Returns "" when parsing fails or no link matches. That empty string then goes to
     * downloadFile as its URL.
     */
    private fun parseBorrowResultToAssetLink(xmlData: ByteArray): String {
        return try {
            val document = XmlParser().parse(xmlData.inputStream())
            // Only Atom-namespaced link elements whose rel contains the OPDS acquisition URI are
            // kept. first() throws when none match, and the catch below turns that into "".
            document.get("link", "http://www.w3.org/2005/Atom")
                .filter {
                    with(it.getAttr("rel")) {
                        this?.contains("http://opds-spec.org/acquisition") ?: false
                    }
                }.first()
                .getAttr("href") ?: ""
        } catch (e: Throwable) {
            Timber.e(e)
            return ""
        }
    }

    private suspend fun downloadFile(
        token: String,
        pwd: String,
        url: String,
        assetName: String
    ): Result<String> = withContext(Dispatchers.IO) {
        when (val downloadResult = booksRepository.downloadFile(token, pwd, url)) {
            is Result.Success ->
                try {
                    // Wrapping the body with this class as listener makes each read report through
                    // update(bytesRead, ...). The !! sits inside the try, so a null body becomes a
                    // Result through toResult rather than crashing.
                    val body = ProgressResponseBody(downloadResult.data!!, this@DownloadBookUseCaseImpl)
                    // The file is written to filesDir/assetName, and that path is the Success
                    // value later stored in the database row.
                    val savedFile = saveFile(body, getBookSavePath(assetName))
                    Timber.i("Book downloaded successfully")
                    Result.Success(savedFile)
                } catch (e: Throwable) {
                    Timber.i("Book failed to download")
                    e.toResult()
                }
            is Result.Failure -> {
                Timber.e("Download file Failed with code: " +
                    "${downloadResult.statusCode}.")
                Result.Failure(downloadResult.statusCode, downloadResult.errorBody)
            }
            is Result.NetworkError -> {
                Timber.e("Downloading file Failed with network error.")
                Result.NetworkError
            }
        }
    }

    /* Maps the file download progress onto the 4..98 range of the overall progress */
    override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
        // Multiplying before dividing keeps the Long math precise. For example, with half the
        // bytes read, half of PROGRESS_BOOK_DOWNLOADED is added to PROGRESS_GOT_ASSET_LINK.
        val percentage = ProgressValues.PROGRESS_GOT_ASSET_LINK + (ProgressValues.PROGRESS_BOOK_DOWNLOADED * bytesRead / contentLength).toInt()
        progressListener?.update(percentage)
    }

    private fun getBookSavePath(assetName: String) : String {
        // The same path is rebuilt by cleanUpDownload, so both must derive it from assetName
        // alone.
        return applicationContext.filesDir.path + "/" + assetName
    }

    /**
     * Copies the stream into the target path in 4096-byte chunks and returns that path. A null
     * body throws IllegalArgumentException. Any IO error is logged and rethrown, and the caller
     * converts it into a Result.
     */
    private fun saveFile(body: ResponseBody?, saveFilePath: String): String {
        if (body == null) {
            throw IllegalArgumentException("Response body cannot be null")
        }
        var inputStream: InputStream? = null
        try {
            val fileReader = ByteArray(4096)
            inputStream = body.byteStream()
            FileOutputStream(saveFilePath).use { outputStream ->
                while (true) {
                    val read = inputStream.read(fileReader)
                    // read returns -1 only at end of stream; the count returned can be smaller
                    // than the buffer, so only that many bytes are written.
                    if (read == -1) {
                        break
                    }
                    outputStream.write(fileReader, 0, read)
                }
                outputStream.flush()
            }
        } catch (e:Exception) {
            Timber.e("Save File raised: $e" )
            throw e
        } finally {
            // The input stream is closed here on both success and failure, while use closes the
            // output stream.
            inputStream?.close()
        }
        return saveFilePath
    }

    /**
     * Returns the path the bitmap was saved under, or null when no cover could be obtained.
     */
    private suspend fun downloadAndSaveCover(
        token: String,
        url: String?,
        imageSavePath:String
    ) : String? {
        val coverImage = getCoverImage(token, url)
        return if (coverImage == null) {
            null
        } else {
            ImageUtils.saveBitmapToStorage(applicationContext, imageSavePath, coverImage)
            imageSavePath
        }
    }

    private suspend fun getCoverImage(
        token: String,
        url: String?
    ) : Bitmap? {
        if (url != null) {
            val resultData = booksRepository.getCoverImage(token, url)
            // Only a Success result is decoded; Failure and NetworkError are ignored and produce
            // no cover.
            if (resultData is Result.Success) {
                val stream: InputStream? = resultData.data?.byteStream()
                return BitmapFactory.decodeStream(stream)
            }
        }
        return null
    }

    private suspend fun consolidateResultsAndPersist(
        bookPath: Result<String>,
        coverImagePath: String?,
        downloadData: DownloadWorkerInputData
    ) : Result<Long?> {
        // Each non-success branch returns early from the function, so bookDBPath is bound only
        // when the download succeeded.
        val bookDBPath = when (bookPath) {
            is Result.Success -> bookPath.data!!
            is Result.Failure -> return Result.Failure(bookPath.statusCode, bookPath.errorBody)
            is Result.NetworkError -> return Result.NetworkError
        }
        val bookMetaData = downloadData.bookMetaData
        val ownerData = downloadData.ownerData
        val rowID = saveBookEntryToDB(bookDBPath, coverImagePath, bookMetaData, ownerData)
        // Completion is reported only after the database insert has returned.
        progressListener?.update(ProgressValues.PROGRESS_COMPLETE)
        return Result.Success(rowID)
    }

    private suspend fun saveBookEntryToDB(
        bookPath: String,
        coverImagePath: String?,
        bookMetaData: DownloadBookMetaData,
        ownerData: OwnerData
    ) : Long {
        // An empty path skips the insert and returns -1 as the row id.
        return if (bookPath == "") {
            -1
        } else {
            // The media type is inferred from the saved file. When it cannot be determined, the
            // stored extension falls back to EPUB's, with a leading dot added.
            val bookMediaType: MediaType? = MediaType.ofFile(bookPath)
            val dbModel = BookDbModel(
                System.currentTimeMillis(),
                ownerData.ownerUsername,
                bookPath,
                bookMetaData.title,
                bookMetaData.author ,
                bookMetaData.publicationIdentifier,
                coverImagePath,
                "{}",
                "." + (bookMediaType?.fileExtension ?: MediaType.EPUB.fileExtension),
                bookMetaData.level,
                bookMetaData.language
            )
            booksRepository.insert(dbModel)
        }
    }

    /**
     * Replaces any listener passed to the constructor; only updates posted after this call reach
     * the new one.
     */
    override fun setProgressListener(downloadProgressListener: DownloadProgressListener) {
        progressListener = downloadProgressListener
    }

    override fun cleanUpDownload(assetName: String, bookDbId: Long?) {
        if (bookDbId != null) {
            // runBlocking blocks the calling thread until the row is deleted, so this cleanup
            // should not run on the main thread.
            runBlocking {
                booksRepository.delete(bookDbId)
            }
        }
        /* Delete book file from storage */
        try {
            val filePath= getBookSavePath(assetName)
            val file = File(filePath)
            file.delete()
        } catch (e: Exception) {
            /* Fails Here: Cleanup Fail should not be reported */
        }
        /* Delete image file from storage */
        try {
            // The cover was saved using assetName as its path, so the same name locates it for
            // deletion.
            ImageUtils.deleteImageFromStorage(applicationContext, assetName)
        } catch (e: Exception) {
            /* Fails Here: Cleanup Fail should not be reported */
        }
    }
}
