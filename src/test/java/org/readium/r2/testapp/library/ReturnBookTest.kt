/*
 * Drives the return flow from the library screen. The book's option menu opens a return dialog,
 * and confirming it must delete both the database row and the EPUB file, leaving two books. The
 * file path is captured before the return, since the row holding it is gone afterwards.
 */
package org.readium.r2.testapp.library

import android.view.View
import androidx.fragment.app.DialogFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.library.LibraryTestSupport.books
import org.readium.r2.testapp.library.LibraryTestSupport.chooseBookOption
import org.readium.r2.testapp.library.LibraryTestSupport.shownFragment
import org.readium.r2.testapp.library.LibraryTestSupport.startLibrary
import org.readium.r2.testapp.library.LibraryTestSupport.visibleText
import org.readium.r2.testapp.library.LibraryTestSupport.waitForBooks
import org.readium.r2.testapp.waitUntil
import org.readium.r2.testapp.registerVerifyAndLogIn

/** Returning a book removes its row and its file. */
class ReturnBookTest : BackendTest() {
    @Test
    fun returningABookRemovesItsRowAndFile() {
        registerVerifyAndLogIn("returner")
        val library = startLibrary().get()
        library.waitForBooks(3)
        val book = library.books().single { it.title == "The Little Cloud" }
        // Confirms the file exists first, so the later absence check proves the return deleted it.
        assertTrue(File(book.href).isFile)

        library.chooseBookOption("The Little Cloud", R.id.return_book_button)
        // The dialog appears asynchronously; casting the shown fragment before it is there would
        // fail.
        waitUntil("the return dialog") { library.shownFragment() is ReturnDialog }
        (library.shownFragment() as DialogFragment).requireDialog().requireViewById<View>(R.id.return_book).performClick()

        library.waitForBooks(2)
        // Only the returned title is gone; the other two stay listed.
        assertEquals(listOf("A Day at the Farm", "Moon and Stars"), library.books().map { it.title })
        // The path saved before the return no longer exists, so the file was removed along with
        // the row.
        assertFalse(File(book.href).exists())
        assertTrue(visibleText(library.window.decorView).contains("2 books"))
    }
}
