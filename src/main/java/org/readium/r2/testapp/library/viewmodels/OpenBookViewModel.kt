/*
 * Opens a stored book for reading and reports failures to the UI through an event channel.
 * openBook looks up the book by id, checks that its file exists, opens it with the streamer using
 * the account password as credentials, and either sends an OpenBookError event or registers the
 * publication with the shared server and passes the book, asset, publication and served URL to the
 * caller's callback. The repository, server, LCP service and streamer are created once per view
 * model and shared by every call.
 */
package org.readium.r2.testapp.library.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.net.URL
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.readium.r2.lcp.LcpService
import org.readium.r2.shared.Injectable
import org.readium.r2.shared.UserException
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.asset.FileAsset
import org.readium.r2.shared.publication.services.protectionError
import org.readium.r2.shared.publication.services.isRestricted
import org.readium.r2.shared.util.Try
import org.readium.r2.streamer.Streamer
import org.readium.r2.streamer.server.Server
import org.readium.r2.testapp.NabuApplication
import org.readium.r2.testapp.db.BookDbModel
import org.readium.r2.testapp.repositories.BookRepository
import org.readium.r2.testapp.utils.EventChannel
import org.readium.r2.testapp.utils.extensions.getShareUrl
import timber.log.Timber

class OpenBookViewModel(application: Application) : AndroidViewModel(application) {

    private val applicationInstance: Application = application
    private val repository = BookRepository.getInstance(application)
    private var server: Server = NabuApplication.getServer()
    /**
     * Kept as a Try so that a null LcpService becomes a failure rather than an exception; in that
     * case getOrNull gives null and the streamer below gets an empty protection list.
     */
    private var lcpService = LcpService(application)
        ?.let { Try.success(it) }
        ?: Try.failure(Exception("liblcp is missing on the classpath"))
    private var streamer = Streamer(application, contentProtections = listOfNotNull(lcpService.getOrNull()?.contentProtection()))

    /**
     * Buffered so that errors sent from openBook are held until the UI collects them through
     * getChannel.
     */
    private val channel = EventChannel(Channel<Event>(Channel.BUFFERED), viewModelScope)

    fun getChannel(): EventChannel<Event> = channel

    /**
     * Runs on viewModelScope, so the work is cancelled when the view model is cleared; the
     * returned Job lets the caller wait for or cancel it.
     */
    fun openBook(context: Context, bookId: Long, callback: suspend (BookDbModel, FileAsset, Publication, URL) -> Unit): Job {
        return viewModelScope.launch {
            // An unknown id ends the job silently: no event is sent and the callback is not
            // called.
            val book = repository.getBookById(bookId) ?: return@launch
            File(book.href).let { file ->
                if (!file.exists()) {
                    Timber.d("Book file not found: ${book.href}")
                    channel.send(Event.OpenBookError("Book file not found"))
                    return@launch
                }
                val asset = FileAsset(file)
                // A null password is passed through as null credentials.
                val password = getAccountPassword()

                streamer.open(asset, credentials = password, sender = context, allowUserInteraction = true)
                    .onFailure {
                        Timber.d(it)
                        channel.send(Event.OpenBookError(it.getUserMessage(applicationInstance)))
                    }
                    .onSuccess {
                        // A restricted publication with a null protectionError sends no event and
                        // never reaches the callback.
                        if(it.isRestricted) {
                            it.protectionError?.let {
                                Timber.d(it)
                                channel.send(Event.OpenBookError(it.getUserMessage(applicationInstance)))
                            }
                        } else {
                            // The publication must be added to the server before the callback,
                            // because the callback receives the URL it is served at.
                            val url = prepareToServe(it)
                            callback(book, asset, it, url)
                        }
                    }
            }
        }
    }

    private suspend fun getAccountPassword(): String? {
        return repository.getAccountFlow().first()?.password
    }

    private fun prepareToServe(publication: Publication): URL {
        // Path is filesDir, then the Style raw value, then UserProperties.json.
        val userPropertiesFile = File(applicationInstance.filesDir.path + "/" + Injectable.Style.rawValue + "/UserProperties.json")
        return server.addPublication(publication, userPropertiesFile)
    }

    /**
     * Returns null when the book is missing or has no identifier.
     */
    suspend fun getBookShareUrl(bookId: Long): String? {
        val book = repository.getBookById(bookId)
        return book?.identifier?.let {
            it.getShareUrl()
        }
    }

    sealed class Event {
        class OpenBookError(val errorMessage: String): Event()
    }
}
