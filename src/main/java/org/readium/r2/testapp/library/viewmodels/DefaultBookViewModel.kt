/*
 * Imports publication files into a local library folder and records each one in the book
 * repository. importPublication handles every import. An LCP license is first exchanged for the
 * protected file it points to. The file is then moved under a random name into r2Directory, opened
 * with the streamer and stored along with its saved cover. When no account is signed in, or the
 * signed-in user owns no books, the files in the Samples asset folder are imported the same way.
 * Failures reach the UI as Event values sent over channel.
 */
package org.readium.r2.testapp.library.viewmodels

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.readium.r2.lcp.LcpService
import org.readium.r2.shared.extensions.mediaType
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.asset.FileAsset
import org.readium.r2.shared.publication.services.cover
import org.readium.r2.shared.util.Try
import org.readium.r2.shared.util.mediatype.MediaType
import org.readium.r2.streamer.Streamer
import org.readium.r2.testapp.NabuApplication
import org.readium.r2.testapp.repositories.BookRepository
import org.readium.r2.testapp.utils.EventChannel
import org.readium.r2.testapp.utils.ImageUtils
import org.readium.r2.testapp.utils.LibraryUtils
import org.readium.r2.testapp.utils.extensions.copyToTempFile
import org.readium.r2.testapp.utils.extensions.moveTo
import timber.log.Timber

class DefaultBookViewModel(application: Application) : AndroidViewModel(application) {

    sealed class Event {
        class ImportPublicationFailed(val errorMessage: String?) : Event()
        object UnableToMovePublication : Event()
    }

    internal val r2Application = application

    internal val booksRepository by lazy {
        BookRepository.getInstance(application)
    }

    /**
     * Holds the LCP service, or a failure when LcpService returns null. A license import then
     * reports this failure's message.
     */
    private var lcpService: Try<LcpService, Exception> =
        LcpService(application)
            ?.let { Try.success(it) }
            ?: Try.failure(Exception("liblcp is missing on the classpath"))

    /**
     * Gets the LCP content protection only when lcpService succeeded; otherwise the list is empty.
     */
    private var streamer = Streamer(
        application,
        contentProtections = listOfNotNull(lcpService.getOrNull()?.contentProtection())
    )

    internal var r2Directory = NabuApplication.getR2DIRECTORY()

    /**
     * The channel is buffered, so send suspends only once the buffer is full.
     */
    val channel: EventChannel<Event> = EventChannel(
        Channel(Channel.BUFFERED),
        viewModelScope
    )

    /**
     * Emits false while no account is signed in. Otherwise it switches to the current user's
     * ownership flow and drops the previous one whenever the account changes.
     */
    private val areBooksOwned = booksRepository.getAccountFlow()
        .flatMapLatest {
            if (it == null) {
                flowOf(false)
            } else {
                booksRepository.areBooksOwned(it.username)
            }
        }
        .flowOn(Dispatchers.IO)

    fun addDefaultIfBooksAreEmpty() {
        viewModelScope.launch(Dispatchers.IO) {
            // This runs for every emission, not just the first, so each false value copies the
            // samples again.
            areBooksOwned.collect { result ->
                if (!result) {
                    copySamplesFromAssetsToStorage()
                }
            }
        }
    }

    internal suspend fun copySamplesFromAssetsToStorage() {
        // Copy sample books from assets to the storage
        LibraryUtils.createDirectory(r2Directory)

        // Stops before importing because every book would otherwise be inserted with a blank
        // owner. The directory has already been created by this point.
        if (getUsername().isBlank()) {
            Timber.i("Username is blank. Adding a default book is aborted.")
            return
        }

        val samplesList = getSamplesList()

        for (sampleBook in samplesList) {
            getSampleFileFromList(sampleBook)?.let { sampleFile ->
                importPublication(sampleFile)
            }
        }
    }

    private suspend fun getSamplesList(): List<String> =
        withContext(Dispatchers.IO) {
            // A null listing becomes an empty list, so nothing is imported.
            r2Application.assets.list("Samples")?.filterNotNull().orEmpty()
        }

    private suspend fun getSampleFileFromList(sampleBook: String): File? =
        withContext(Dispatchers.IO) {
            r2Application.assets
                .open("Samples/$sampleBook")
                .copyToTempFile(r2Directory)
        }

    /**
     * Returns the launched Job. If copying the Uri yields null, nothing is imported and no event
     * is sent.
     */
    fun importPublicationFromUri(uri: Uri, sourceUrl: String? = null) = viewModelScope.launch {
        uri.copyToTempFile(r2Application, r2Directory)
            ?.let { importPublication(it, sourceUrl) }
    }

    internal suspend fun importPublication(sourceFile: File, sourceUrl: String? = null) {
        val sourceMediaType = sourceFile.mediaType()

        val mediaType: MediaType
        val publicationTmpAsset: FileAsset

        // Any file other than a license document is used as it is. A license document must first
        // be acquired as the publication it grants.
        if (sourceMediaType != MediaType.LCP_LICENSE_DOCUMENT) {
            publicationTmpAsset = FileAsset(sourceFile, sourceMediaType)

        } else {
            val acquisition: Try<LcpService.AcquiredPublication, Exception> =
                if (lcpService.isSuccess) {
                    lcpService.getOrThrow().acquirePublication(sourceFile)
                } else {
                    Try.failure(lcpService.exceptionOrNull()!!)
                }

            if (!acquisition.isSuccess) {
                val error = acquisition.exceptionOrNull()!!
                try {
                    // Deletion errors are ignored so the failure event is still sent.
                    sourceFile.delete()
                } catch (e: Exception) {
                    //NOOP
                }
                Timber.d(error)
                channel.send(Event.ImportPublicationFailed(errorMessage = error.message))
                return
            }

            val acquiredPublication = acquisition.getOrThrow()
            // Takes the type from the suggested filename's extension, so book.epub gives the EPUB
            // type.
            val acquiredMediaType = MediaType.of(fileExtension = File(acquiredPublication.suggestedFilename).extension)
            publicationTmpAsset = FileAsset(acquiredPublication.localFile, acquiredMediaType)
        }
        mediaType = publicationTmpAsset.mediaType()

        // The random UUID keeps imports from colliding, giving names such as <uuid>.epub.
        val publicationFilename = UUID.randomUUID().toString() + "." + mediaType.fileExtension

        // r2Directory is joined by plain concatenation, so it must end with a path separator.
        val publicationAsset = FileAsset(File(r2Directory + publicationFilename), mediaType)

        // Move the file to its final destination
        try {
            // If the move fails, the temporary file is deleted, UnableToMovePublication is sent,
            // and nothing reaches the database.
            publicationTmpAsset.file.moveTo(publicationAsset.file)
        } catch (e: Exception) {
            Timber.d(e)
            try {
                publicationTmpAsset.file.delete()
            } catch (e: Exception) {
                //NOOP
            }
            channel.send(Event.UnableToMovePublication)
            return
        }

        // Opens without user interaction. On failure the moved file is deleted and the error's
        // user-facing message is sent.
        streamer.open(publicationAsset, allowUserInteraction = false, sender = r2Application)
            .onSuccess {
                // A result of -1 means the insert failed. It is only logged; no event is sent and
                // the moved file stays in place.
                if (addPublicationToDatabase(publicationAsset.file.path, publicationAsset.mediaType(), it) == -1L) {
                    Timber.e("Default book couldn't be added")
                }
            }
            .onFailure {
                try {
                    publicationAsset.file.delete()
                } catch (e: Exception) {
                    //NOOP
                }
                Timber.d(it)
                channel.send(Event.ImportPublicationFailed(errorMessage = it.getUserMessage(r2Application)))
            }
    }

    private suspend fun addPublicationToDatabase(href: String, mediaType: MediaType, publication: Publication): Long {
        // The cover is saved first so the row can store its name, or null when there is no cover.
        val coverUri = storeCoverImage(publication)
        return booksRepository.insertBook(
            owner = getUsername(),
            href = href,
            mediaType = mediaType,
            publication = publication,
            cover = coverUri,
            opdsId = "https://catalog.example/books/11013",
            bookLevel = "2A"
        )
    }

    /**
     * Reads only the current account value and yields an empty string when there is no account.
     */
    private suspend fun getUsername(): String =
        booksRepository.getAccountFlow().first()?.username.orEmpty()

    /*
     *  Save the [publication]'s cover image to the internal storage
     *  and return the name it was stored under.
     */
    private suspend fun storeCoverImage(publication: Publication): String? =
        withContext(Dispatchers.IO) {
            val coverImage = publication.cover()
            saveImageToStorage(coverImage)
        }

    /**
     * Saves the bitmap under a fresh UUID name and returns that name. A null bitmap writes nothing
     * and returns null.
     */
    internal suspend fun saveImageToStorage(cover: Bitmap?): String? =
        withContext(Dispatchers.IO) {
            if (cover == null) return@withContext null

            val coverName = UUID.randomUUID().toString()
            ImageUtils.saveBitmapToStorage(r2Application, coverName, cover)
            return@withContext coverName
        }
}
