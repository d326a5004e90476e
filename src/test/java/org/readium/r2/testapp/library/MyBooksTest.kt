/*
 * Checks that a newly registered reader's empty library is filled with three sample books, listed
 * in the sort order saved in user preferences before the library starts. It also checks that the
 * layout toggle switches the grid to a list and persists that choice. The sort order is stored
 * first so the library reads it on launch. The toggle's result is checked both on the
 * RecyclerView's layout manager and in the preferences flow.
 */
package org.readium.r2.testapp.library

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.library.LibraryTestSupport.app
import org.readium.r2.testapp.library.LibraryTestSupport.books
import org.readium.r2.testapp.library.LibraryTestSupport.startLibrary
import org.readium.r2.testapp.library.LibraryTestSupport.visibleText
import org.readium.r2.testapp.library.LibraryTestSupport.waitForBooks
import org.readium.r2.testapp.repositories.userpreferences.SortOrder
import org.readium.r2.testapp.repositories.userpreferences.UserPreferencesRepository
import org.readium.r2.testapp.waitUntil
import org.readium.r2.testapp.registerVerifyAndLogIn

/** My books, seeded with the sample books, in the stored order, as grid or list. */
class MyBooksTest : BackendTest() {
    @Test
    fun emptyLibraryGetsTheSampleBooksInTheStoredOrderAndTogglesToList() {
        registerVerifyAndLogIn("shelfreader")
        val preferences = UserPreferencesRepository.getInstance(app)
        // Set before startLibrary so the first list the activity shows already uses the author
        // order; runBlocking waits for the write to finish.
        runBlocking { preferences.updateSortOrder(SortOrder.BY_AUTHOR) }

        val activity = startLibrary().get()
        // Blocks until the activity holds three books; asserting earlier could see an empty or
        // partial list.
        activity.waitForBooks(3)

        // By author: Ana Writer, Ben Author, Cara Writer (not the title or the date order).
        assertEquals(listOf("The Little Cloud", "Moon and Stars", "A Day at the Farm"), activity.books().map { it.title })
        // Each seeded row belongs to the logged-in user and points at a real file on disk, not
        // only a database entry.
        assertTrue(activity.books().all { it.owner == "shelfreader" && File(it.href).isFile })
        assertTrue(visibleText(activity.window.decorView).contains("3 books"))

        val recycler = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(recycler.layoutManager is GridLayoutManager)
        activity.requireViewById<View>(R.id.select_recycler_layout_type).performClick()
        // The layout change is not assumed to be immediate, so the test polls until the manager is
        // no longer a grid.
        waitUntil("the list layout") { recycler.layoutManager !is GridLayoutManager }
        // The choice is also persisted: the stored preference now reads list mode.
        assertFalse(runBlocking { preferences.preferencesFlow.first().isGridModeEnabled })
    }
}
