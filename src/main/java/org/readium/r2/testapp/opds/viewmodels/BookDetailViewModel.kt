/*
 * Backs an OPDS book detail screen: a Publication posted into `publication` is mapped into display
 * strings and combined with the current account to look up a matching local book.
 * determineUIByBookStatus collects that lookup together with `isDownloading` and turns on exactly
 * one of three visibility flags. startDownloadProcess runs the download on the IO dispatcher, and
 * the downloader reports progress back through `update`. A failed download posts an error event
 * and cleans up the partial asset, and every finished or cancelled job posts a download-finished
 * event.
 */
package org.readium.r2.testapp.opds.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.opds.images
import org.readium.r2.testapp.R
import org.readium.r2.testapp.db.BookDbModel
import org.readium.r2.testapp.domain.model.AccountDbModel
import org.readium.r2.testapp.download.book.DownloadWorkerInputData
import org.readium.r2.testapp.download.book.usecases.DownloadBookUseCase
import org.readium.r2.testapp.download.book.usecases.DownloadProgressListener
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.opds.usecases.SharedBookUseCase
import org.readium.r2.testapp.repositories.BookRepository
import org.readium.r2.testapp.utils.Event
import org.readium.r2.testapp.utils.VoidEvent
import org.readium.r2.testapp.utils.extensions.coverAssetLink
import org.readium.r2.testapp.utils.extensions.getShareUrl
import org.readium.r2.testapp.utils.postEvent
import timber.log.Timber

class BookDetailViewModel(
    private val downloader: DownloadBookUseCase,
    private val sharedBookHelper: SharedBookUseCase,
    val booksRepository: BookRepository,
) : ViewModel(), DownloadProgressListener {

    /**
     * A fresh random UUID for each download attempt; being lateinit, the completion handler checks
     * that it is initialized before using it.
     */
    private lateinit var assetName: String
    /**
     * Set only when persistence returns a usable row id, then passed to cleanUpDownload on later
     * failures.
     */
    private var bookDbId: Long? = null
    private var downloadJob: Job? = null

    val publication: MutableLiveData<Publication> = MutableLiveData()

    val imageUrl: LiveData<String> = publication.map { pub ->
        pub?.let {
            // Prefers the cover link, then the first OPDS image, then the empty string; e.g. with
            // no cover link and two images the first image's href is used.
            it.coverAssetLink?.href
                ?: pub.images.firstOrNull()?.href
                ?: ""
        } ?: ""
    }
    val title: LiveData<String> = publication.map { pub: Publication? ->
        pub?.metadata?.title ?: ""
    }
    val authorName: LiveData<String> = publication.map { pub: Publication? ->
        pub?.metadata?.authors?.firstOrNull()?.name ?: ""
    }
    val language: LiveData<String> = publication.map { pub: Publication? ->
        pub?.metadata?.languages?.joinToString(", ") ?: ""
    }
    val publisher: LiveData<String> = publication.map { pub: Publication? ->
        pub?.metadata?.publishers?.joinToString(", ") { it.name } ?: ""
    }
    val description: LiveData<String> = publication.map { pub: Publication? ->
        pub?.metadata?.description ?: ""
    }
    /**
     * Unlike the other fields this stays null when the publication or its level is missing.
     */
    val level: LiveData<String?> = publication.map { pub: Publication? ->
        pub?.metadata?.level
    }

    // Book Download Related LiveData
    private val _showDownloadUI = MutableLiveData(false)
    private val _showLocalBookUI = MutableLiveData(false)
    private val _showDownloadingProcessUI = MutableLiveData(false)
    private val _downloadingProgress = MutableLiveData(0)
    private val _error = MutableLiveData<Event<Int>>()

    /**
     * Started eagerly with a null initial value, so until the repository emits, downloads are not
     * launched and the existing-book lookup yields null.
     */
    private val account: StateFlow<AccountDbModel?> =
        booksRepository.getAccountFlow()
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val existingBook: StateFlow<BookDbModel?> =
        getExistingBookFlow()
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * True only while downloadBookAndPersistToDB is running; cleared on a result, an exception or
     * stopDownload.
     */
    private val isDownloading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        // The downloader calls `update` on this instance for progress.
        downloader.setProgressListener(this)
    }

    private val _downloadFinish = MutableLiveData<VoidEvent>()

    val showDownloadUI: LiveData<Boolean> get() = _showDownloadUI
    val showLocalBookUI: LiveData<Boolean> get() = _showLocalBookUI
    val showDownloadingProcessUI: LiveData<Boolean> get() = _showDownloadingProcessUI
    val downloadingProgress: LiveData<Int> get() = _downloadingProgress
    val error: LiveData<Event<Int>> get() = _error

    /**
     * transformLatest cancels the previous repository query whenever the publication or account
     * changes; a missing publication or account gives a single null, and a missing identifier is
     * looked up as the empty string.
     */
    private fun getExistingBookFlow(): Flow<BookDbModel?> {
        return combineAccountAndPublication()
            .transformLatest { (publication, account) ->
                emitAll(
                    when {
                        publication == null -> flowOf(null)
                        account == null -> flowOf(null)
                        else -> {
                            val identifier = publication.metadata.identifier
                            booksRepository.getExistingBook(account.username, identifier ?: "")
                        }
                    }
                )
            }
            .flowOn(Dispatchers.IO)
    }

    private fun combineAccountAndPublication(): Flow<Pair<Publication?, AccountDbModel?>> {
        // combine emits nothing until both sources have a value, and the LiveData-backed flow
        // emits only after `publication` has been set.
        return combine(publication.asFlow(), account) { publication, account ->
            publication to account
        }
    }

    /**
     * Suspends for as long as the flows emit, so it must run in a scope the caller can cancel. An
     * existing book takes priority over an active download; e.g. book null with downloading true
     * shows the progress UI, and book null with downloading false shows the download UI.
     */
    suspend fun determineUIByBookStatus() {
        getExistingBookFlow()
            .combine(isDownloading) { existingBook, downloading ->
                existingBook to downloading
            }
            .collect { (existingBook, downloading) ->
                if (existingBook == null && !downloading) {
                    showDownloadUI()
                } else if (existingBook != null) {
                    showLocalBookUI()
                } else if (downloading) {
                    showDownloadingProgressUI()
                }
            }
    }

    /**
     * postValue lets these switches be called from any thread, which the IO-dispatched collectors
     * need.
     */
    private fun showDownloadUI() {
        _showDownloadingProcessUI.postValue(false)
        _showLocalBookUI.postValue(false)
        _showDownloadUI.postValue(true)
    }

    private fun showDownloadingProgressUI() {
        // Progress restarts at 0 each time the progress UI is shown.
        _downloadingProgress.postValue(0)
        _showDownloadingProcessUI.postValue(true)
        _showLocalBookUI.postValue(false)
        _showDownloadUI.postValue(false)
    }

    fun showLocalBookUI() {
        _showDownloadingProcessUI.postValue(false)
        _showLocalBookUI.postValue(true)
        _showDownloadUI.postValue(false)
    }

    fun getDownloadFinish(): LiveData<VoidEvent> = _downloadFinish

    fun startDownloadProcess() {
        downloadJob = launchDownloadJob()
    }

    private fun launchDownloadJob(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val currentPublication = publication.value
            val currentAccount = account.value
            if (currentPublication != null && currentAccount != null) {
                val downloadWorkerInputData =
                    DownloadWorkerInputData(currentPublication, currentAccount)
                // Assigned before doDownload, so a cancellation after this point can clean up the
                // right asset.
                assetName = UUID.randomUUID().toString()
                doDownload(downloadWorkerInputData, assetName)
            }
        }.apply {
            // Runs on success, failure and cancellation; cleanup happens here only for
            // cancellation, while the finish event is posted every time.
            invokeOnCompletion { error ->
                if (error is CancellationException && ::assetName.isInitialized) {
                    downloader.cleanUpDownload(assetName, bookDbId)
                }
                _downloadFinish.postEvent()
            }
        }
    }

    private suspend fun doDownload(inputData: DownloadWorkerInputData, assetName: String) {
        isDownloading.value = true
        try {
            doDownloadUnwrapped(inputData, assetName)
        } catch (e: Throwable) {
            // Cancellation is rethrown so the job ends cancelled and cleanup is done once, by the
            // completion handler.
            if (e is CancellationException) throw e
            Timber.e(e)
            isDownloading.value = false
            _error.postEvent(R.string.book_download_failed)
            downloader.cleanUpDownload(assetName, bookDbId)
        }
    }

    private suspend fun doDownloadUnwrapped(inputData: DownloadWorkerInputData, assetName: String) {
        val result = downloader.downloadBookAndPersistToDB(inputData, assetName)
        // Cleared before the result is inspected, so the status collector leaves the progress UI
        // whatever the outcome.
        isDownloading.value = false
        when (result) {
            is Result.Success -> {
                val bookId = result.data
                // Null or -1 means no row was stored; e.g. data = -1 cleans up with a null id and
                // does not record the download.
                if (bookId != null && bookId != -1L) {
                    bookDbId = bookId
                    publication.value?.let { booksRepository.trackBookDownload(it) }
                } else {
                    downloader.cleanUpDownload(assetName, null)
                }
            }

            is Result.Failure -> {
                handleFailure(result, R.string.book_download_failed)
                // The failure message is chosen by handleFailure, so a 401 surfaces as an
                // authentication error.
                downloader.cleanUpDownload(assetName, bookDbId)
            }

            is Result.NetworkError -> {
                _error.postEvent(R.string.network_error)
                downloader.cleanUpDownload(assetName, bookDbId)
            }
        }
    }

    /**
     * Called by the downloader, possibly off the main thread, so postValue is used.
     */
    override fun update(progressPercentage: Int) {
        _downloadingProgress.postValue(progressPercentage)
    }

    fun stopDownload() {
        // Cancelling triggers the completion handler's cleanup once the asset name is set; the
        // flag is cleared at once so the UI does not wait for the job to finish.
        downloadJob?.cancel()
        isDownloading.value = false
    }

    fun getShareUrl(): String {
        // Without a publication the share URL is built from the empty string.
        val bookId = publication.value?.metadata?.identifier ?: ""
        return bookId.getShareUrl()
    }

    fun getSharedBook(bookId: Int) = viewModelScope.launch(Dispatchers.IO) {
        val result = sharedBookHelper.getBookPublicationById(bookId)
        if (result is Result.Success) {
            val localPublication = result.data
            // A successful response without a parsable publication posts a parsing error and
            // leaves the current publication unchanged; otherwise the new value drives every
            // mapped field and the existing-book lookup.
            if (localPublication == null) {
                _error.postEvent(R.string.opds_parsing_failed)
            }
            localPublication?.let { publication.postValue(it) }
        } else if (result is Result.Failure) {
            handleFailure(result, R.string.getting_publication_failed)
        } else if (result is Result.NetworkError) {
            _error.postEvent(R.string.network_error)
        }
    }

    private fun handleFailure(result: Result.Failure, failureMessage: Int) {
        // Status 401 always maps to the authentication message; any other status uses the message
        // passed in.
        if (result.statusCode != 401) {
            _error.postEvent(failureMessage)
        } else {
            _error.postEvent(R.string.authentication_error)
        }
    }
}
