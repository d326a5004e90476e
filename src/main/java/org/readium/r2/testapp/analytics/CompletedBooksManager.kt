/*
 * Remembers books that reached 80 percent progress during this process and publishes the newest
 * through a StateFlow. A book is added and emitted only the first time. clearBookState sets the
 * flow back to null but keeps the list, so the same book is never emitted again.
 */
package org.readium.r2.testapp.analytics

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.readium.r2.shared.publication.Locator

class CompletedBooksManager {
    companion object {
        val instance: CompletedBooksManager = CompletedBooksManager()
    }

    private val completedBooks = mutableListOf<CompleteBookModel>()
    private val _bookToComplete = MutableStateFlow<CompleteBookModel?>(null)

    val bookToComplete: StateFlow<CompleteBookModel?> get() = _bookToComplete

    fun addBookToComplete(newBook: CompleteBookModel, locator: Locator?) {
        val bookCompletion = locator?.locations?.totalProgression?: return
        val isCompleted = bookCompletion >= 0.8

        if (!isCompleted) return

        // Matching is by value, so the same owner and id pair passing 0.8 again emits nothing.
        if (bookIsCompleted(newBook)) return

        completedBooks.add(newBook)
        _bookToComplete.value = newBook
    }

    private fun bookIsCompleted(book: CompleteBookModel): Boolean {
        return book in completedBooks
    }

    fun clearBookState() {
        _bookToComplete.value = null
    }
}
