/*
 * Tests the catalog search screen on a large-screen configuration. Each UI test logs in its own
 * user, starts SearchActivity, waits for the browse tiles, then searches, browses or filters. It
 * compares the titles on screen as a set taken from a fixed list, so order and any other text are
 * ignored. openFilters returns the filters dialog's view so its options can be clicked. The last
 * test checks the level and language helpers without any activity.
 */
package org.readium.r2.testapp.search

import android.view.View
import androidx.appcompat.widget.SearchView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.readium.r2.testapp.R
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.opds.CatalogTestSupport.app
import org.readium.r2.testapp.opds.CatalogTestSupport.clickText
import org.readium.r2.testapp.opds.CatalogTestSupport.screenTexts
import org.readium.r2.testapp.opds.CatalogTestSupport.shownTexts
import org.readium.r2.testapp.opds.CatalogTestSupport.start
import org.readium.r2.testapp.search.books.SearchActivity
import org.readium.r2.testapp.utils.extensions.formatLanguages
import org.readium.r2.testapp.utils.extensions.mapDisplayLevelToNumericLevel
import org.readium.r2.testapp.utils.extensions.mapNumericLevelToDisplayLevel
import org.readium.r2.testapp.waitUntil
import org.readium.r2.testapp.registerVerifyAndLogIn
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Searching the catalog by text, language or level, and refining with the filters. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h2400dp")
class SearchBooksTest {

    companion object {
        /**
         * Reading TestBackend.server here makes its initialisation happen before any test of the
         * class runs.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.server
        }

        /**
         * The seven catalog titles the tests look for. titlesShown drops every other text on
         * screen.
         */
        private val ALL_TITLES = listOf(
            "Pili the Goat", "Rain on the Roof", "The Moon Counts Stars", "Le chat de Lina",
            "Le jardin de Papa", "Simba Mdogo", "Soko la Jumamosi"
        )
    }

    /**
     * A set, so order and repeated texts do not matter in the comparisons.
     */
    private fun titlesShown(activity: SearchActivity) = screenTexts(activity).filter { it in ALL_TITLES }.toSet()

    /** Taps "edit filters" and returns the filters dialog's view. */
    private fun openFilters(search: SearchActivity): View {
        // Remembering the previous dialog lets the wait tell the new filters dialog apart from one
        // shown earlier.
        val before = ShadowDialog.getLatestDialog()
        search.findViewById<View>(R.id.edit_filters)!!.performClick()
        waitUntil { ShadowDialog.getLatestDialog().let { it != before && it?.isShowing == true } }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    @Test
    fun searchingAWordListsTheMatchingTitlesAndOpensTheirDetail() {
        registerVerifyAndLogIn("searchparent")
        val search = start(SearchActivity::class.java).get()
        // The language tiles EN, FR and SW mark the screen as loaded. The current texts serve as
        // the failure message.
        waitUntil(screenTexts(search).toString()) { screenTexts(search).containsAll(listOf("EN", "FR", "SW")) }

        // Passing true submits the query at once.
        search.findViewById<SearchView>(R.id.search)!!.setQuery("goat", true)
        waitUntil { titlesShown(search) == setOf("Pili the Goat") }

        clickText(search.window.decorView, "Pili the Goat")
        waitUntil(screenTexts(search).toString()) { screenTexts(search).containsAll(listOf("Pili the Goat", "Neema Wanjiku", "Level 1")) }

        search.onBackPressedDispatcher.onBackPressed()
        search.findViewById<SearchView>(R.id.search)!!.setQuery("zebra", true)
        // Waits for the progress bar to hide first, so an empty result is not mistaken for a
        // screen still loading. A null view keeps the wait going.
        waitUntil { search.findViewById<View>(R.id.progress_bar)?.isShown == false }
        waitUntil { titlesShown(search).isEmpty() }
    }

    @Test
    fun browsingByLanguageOrLevelListsThatLanguageOrLevel() {
        registerVerifyAndLogIn("browseparent")
        val search = start(SearchActivity::class.java).get()
        waitUntil { "FR" in screenTexts(search) }

        clickText(search.window.decorView, "FR")
        waitUntil(screenTexts(search).toString()) { titlesShown(search) == setOf("Le chat de Lina", "Le jardin de Papa") }

        // The back button returns to the browse tiles, where the level tiles are shown.
        search.findViewById<View>(R.id.back_button)!!.performClick()
        waitUntil { "Level 2" in screenTexts(search) }
        clickText(search.window.decorView, "Level 2")
        // Level 2 is expected to gather three titles.
        waitUntil(screenTexts(search).toString()) { titlesShown(search) == setOf("Rain on the Roof", "Le jardin de Papa", "Soko la Jumamosi") }
    }

    @Test
    fun theFiltersDialogNarrowsTheResultsByLanguageAndLevel() {
        registerVerifyAndLogIn("filterparent")
        val search = start(SearchActivity::class.java).get()
        waitUntil { "Level 1" in screenTexts(search) }
        clickText(search.window.decorView, "Level 1")
        waitUntil { titlesShown(search) == setOf("Pili the Goat", "Le chat de Lina", "Simba Mdogo") }

        val filters = openFilters(search)
        // In the dialog the language appears as the lowercase code "fr", while the browse tile
        // shows "FR".
        waitUntil(shownTexts(filters).toString()) { shownTexts(filters).containsAll(listOf("fr", "Level 1", "Level 2")) }
        clickText(filters, "fr")
        clickText(filters, search.getString(R.string.layout_apply_filters))
        // Level 1 combined with fr leaves "Le chat de Lina", the one title in both sets.
        waitUntil(screenTexts(search).toString()) { titlesShown(search) == setOf("Le chat de Lina") }

        val again = openFilters(search)
        waitUntil { "Level 2" in shownTexts(again) }
        // Choosing Level 2 while fr is kept leaves "Le jardin de Papa", the one title in both the
        // FR and the Level 2 results above.
        clickText(again, "Level 2")
        clickText(again, search.getString(R.string.layout_apply_filters))
        waitUntil(screenTexts(search).toString()) { titlesShown(search) == setOf("Le jardin de Papa") }
    }

    @Test
    fun levelsAndLanguagesMapBetweenCodesAndNames() {
        // A code with a letter suffix such as "2B" and a plain digit such as "4" both map to a
        // display level. "7X" comes back unchanged.
        assertEquals("Level 2", "2B".mapNumericLevelToDisplayLevel(app))
        assertEquals("Level 4", "4".mapNumericLevelToDisplayLevel(app))
        assertEquals("7X", "7X".mapNumericLevelToDisplayLevel(app))
        // The reverse mapping turns "Level 3" into "3" and lets "Any" pass through.
        assertEquals("3", mapDisplayLevelToNumericLevel("Level 3", app))
        assertEquals("Any", mapDisplayLevelToNumericLevel("Any", app))
        // A comma-separated list of codes becomes language names joined with "&".
        assertEquals("English & French", formatLanguages("en, fr"))
    }
}
