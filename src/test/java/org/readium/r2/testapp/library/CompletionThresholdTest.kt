/*
 * Checks CompletedBooksManager without a backend or UI. It feeds locators with various total
 * progressions and reads bookToComplete. The value must stay null below 0.8 or with no
 * progression, and be set from 0.8. After clearBookState it must not be set again for the same
 * book, though another book can still be offered.
 */
package org.readium.r2.testapp.library

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.readium.r2.shared.publication.Locator
import org.readium.r2.testapp.analytics.CompleteBookModel
import org.readium.r2.testapp.analytics.CompletedBooksManager

/** A book counts as complete from 80 % read, and its question is asked once. */
class CompletionThresholdTest {

    /**
     * Builds a locator whose totalProgression is the given fraction. Null stands for a position
     * with no known progression.
     */
    private fun at(progression: Double?) =
        Locator("/OEBPS/page4.xhtml", "application/xhtml+xml", locations = Locator.Locations(totalProgression = progression))

    @Test
    fun bookIsOfferedOnceFromEightyPercent() {
        val manager = CompletedBooksManager()
        val book = CompleteBookModel("reader", "42")

        // Neither a missing progression nor 0.79 sets bookToComplete. Only the call at 0.8 does.
        manager.addBookToComplete(book, at(null))
        manager.addBookToComplete(book, at(0.79))
        assertNull(manager.bookToComplete.value)

        manager.addBookToComplete(book, at(0.8))
        assertEquals(book, manager.bookToComplete.value)

        // Once cleared, the same book stays unoffered even at 1.0, while book 43 is still offered
        // at 0.95. The offer is made once per book.
        manager.clearBookState()
        manager.addBookToComplete(book, at(1.0))
        assertNull(manager.bookToComplete.value)

        val other = CompleteBookModel("reader", "43")
        manager.addBookToComplete(other, at(0.95))
        assertEquals(other, manager.bookToComplete.value)
    }
}
