/*
 * Plays a child's session through to the end of a book. It saves a progression near the end and
 * turns one page in the reader, then checks that the completion event reaches the backend. After
 * the reader closes, it answers the question dialog the library shows and checks that the answer
 * event carries the same book id and the top score.
 */
package org.readium.r2.testapp.library

import android.view.View
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.readium.r2.shared.publication.Locator
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.library.LibraryTestSupport.app
import org.readium.r2.testapp.library.LibraryTestSupport.books
import org.readium.r2.testapp.library.LibraryTestSupport.button
import org.readium.r2.testapp.library.LibraryTestSupport.openInReader
import org.readium.r2.testapp.library.LibraryTestSupport.shownFragment
import org.readium.r2.testapp.library.LibraryTestSupport.startLibrary
import org.readium.r2.testapp.library.LibraryTestSupport.waitForBooks
import org.readium.r2.testapp.library.LibraryTestSupport.waitForEvent
import org.readium.r2.testapp.repositories.BookRepository
import org.readium.r2.testapp.analytics.workers.BookCompletionQuestionWorker
import org.readium.r2.testapp.analytics.workers.TrackBookCompletionWorker
import org.readium.r2.testapp.library.LibraryTestSupport.runEnqueuedWork
import org.readium.r2.testapp.waitUntil
import org.readium.r2.testapp.registerVerifyAndLogIn

/** Reading past 80 % of a book reports its completion and asks how it was. */
class CompletionQuestionTest : BackendTest() {
    @Test
    fun reachingTheCompletionThresholdAsksTheQuestionAndSendsTheAnswer() {
        registerVerifyAndLogIn("finisher")
        val library = startLibrary().get()
        library.waitForBooks(3)
        val book = library.books().single { it.title == "A Day at the Farm" }
        // The progression is saved at page 3 before the book is opened, so the reader starts there
        // and one page turn reaches the threshold.
        runBlocking { BookRepository.getInstance(app).saveProgression(book.id, Locator("/OEBPS/page3.xhtml", "application/xhtml+xml")) }

        val reader = library.openInReader("A Day at the Farm")
        // With five pages, page 4 gives 4 / 5 = 0.8, which meets the 80 % bound exactly.
        reader.get().button("Next page").performClick() // page 4 of 5: 80 %
        // The queued completion job is run through the app's worker factory. waitForEvent then
        // polls the backend log for up to 20 seconds.
        runEnqueuedWork<TrackBookCompletionWorker>()
        val completion = waitForEvent("book_completion", "finisher").single()["data"] as Map<*, *>
        assertEquals("A Day at the Farm", completion["book_name"])
        // The reader is torn down so the library is the shown screen again, where the question
        // dialog is expected.
        reader.pause().stop().destroy()

        waitUntil("the completion question") { library.shownFragment() is BookCompletionQuestionDialog }
        val dialog = (library.shownFragment() as DialogFragment).requireDialog()
        dialog.requireViewById<View>(R.id.face_great).performClick()
        dialog.requireViewById<View>(R.id.send).performClick()
        runEnqueuedWork<BookCompletionQuestionWorker>()
        val answer = waitForEvent("book_completion_question", "finisher").single()["data"] as Map<*, *>
        // Both events must carry the same item_id, so the answer is tied to the book that was
        // completed.
        assertEquals(completion["item_id"], answer["item_id"])
        // Choosing face_great and sending must log the answer 5.
        assertEquals(5.0, (answer["answer"] as Number).toDouble(), 0.0)
    }
}
