/*
 * Deletes a book and reports the outcome as a string-resource message through a buffered event
 * channel. deleteBook runs in viewModelScope: it loads the record, removes it from the repository,
 * deletes the file at its href and its cover image, and then sends a success message. An unknown
 * id sends a failure message instead.
 */
package org.readium.r2.testapp.library.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import java.io.File

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

import org.readium.r2.testapp.R
import org.readium.r2.testapp.repositories.BookRepository
import org.readium.r2.testapp.utils.EventChannel
import org.readium.r2.testapp.utils.ImageUtils

import timber.log.Timber

class DeleteBookViewModel(application: Application) : AndroidViewModel(application) {
    private val applicationInstance: Application = application
    private val repository: BookRepository = BookRepository.getInstance(application)
    /**
     * With a buffered channel, send can finish before anyone collects, up to the buffer size.
     */
    val channel = EventChannel(Channel<Event>(Channel.BUFFERED), viewModelScope)

    sealed class Event {
        data class BookDeleteMessage(val messageRes: Int) : Event()
    }

    fun deleteBook(bookId: Long): Job = viewModelScope.launch {
        val dbBook = repository.getBookById(bookId)
        if (dbBook == null) {
            Timber.e("Book can't be deleted because it doesn't exist in the database")
            channel.send(Event.BookDeleteMessage(R.string.return_book_failure))
            return@launch
        }
        // The record is removed before the files. Exceptions from either file step are caught and
        // ignored, so success is sent whenever the record was found and deleted.
        repository.delete(dbBook)

        try {
            File(dbBook.href).delete()
        } catch (e: Exception) {
        }
        try {
            dbBook.cover?.apply {
                ImageUtils.deleteImageFromStorage(applicationInstance, this)
            }
        } catch (e: Exception) {
        }
        channel.send(Event.BookDeleteMessage(R.string.return_book_success))
    }
}
