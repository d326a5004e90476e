/*
 * Inserts four books straight into the repository, three for one owner and one for another, and
 * reads the owner's list back under each SortOrder. Titles, authors and creation times are chosen
 * so each order gives a different sequence, which makes a wrong sort visible.
 */
package org.readium.r2.testapp.library

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.readium.r2.testapp.db.BookDbModel
import org.readium.r2.testapp.library.LibraryTestSupport.app
import org.readium.r2.testapp.repositories.BookRepository
import org.readium.r2.testapp.repositories.userpreferences.SortOrder
import org.robolectric.RobolectricTestRunner

/** Each sort order lists only the owner's books, by title, by author or newest first. */
@RunWith(RobolectricTestRunner::class)
class SortOrderTest {

    @Test
    fun ownedBooksFollowEachSortOrder() = runBlocking {
        val repository = BookRepository.getInstance(app)
        fun book(title: String, author: String, creation: Long, owner: String = "ann") = BookDbModel(
            creation = creation, owner = owner, href = "/books/$title.epub", title = title, author = author,
            identifier = title, progression = "{}", extension = ".epub"
        )
        repository.insert(book("Bravo", "Zed", 3_000))
        repository.insert(book("Alpha", "Young", 1_000))
        repository.insert(book("Charlie", "Xavier", 2_000))
        // The other owner's book has the first title, the first author and the newest time, so it
        // would head every list if it were not filtered out.
        repository.insert(book("Aardvark", "Able", 4_000, owner = "bob"))

        fun titles(order: SortOrder) = runBlocking { repository.getOwnedBooks("ann", order).first().map { it.title } }
        assertEquals(listOf("Alpha", "Bravo", "Charlie"), titles(SortOrder.BY_TITLE))
        // Authors Xavier, Young and Zed give Charlie, Alpha, Bravo.
        assertEquals(listOf("Charlie", "Alpha", "Bravo"), titles(SortOrder.BY_AUTHOR))
        // Creation times 3000, 2000 and 1000 give Bravo, Charlie, Alpha.
        assertEquals(listOf("Bravo", "Charlie", "Alpha"), titles(SortOrder.BY_DATE_NEWEST))
    }
}
