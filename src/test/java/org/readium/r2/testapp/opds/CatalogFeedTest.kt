/*
 * Checks the catalog root feed and the update label of FeedActivity for a signed-in parent. The
 * first test waits for the group names and book titles and a loaded cover. It then follows the
 * Animal Friends see-more link to the category list and opens a book's detail. The second test
 * stores a latest version and expects the label to follow the stored value.
 */
package org.readium.r2.testapp.opds

import android.view.View
import android.widget.ImageView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.opds.CatalogTestSupport.app
import org.readium.r2.testapp.opds.CatalogTestSupport.screenTexts
import org.readium.r2.testapp.opds.CatalogTestSupport.start
import org.readium.r2.testapp.opds.CatalogTestSupport.viewDescribedAs
import org.readium.r2.testapp.versiontracking.models.LatestVersionRepository
import org.readium.r2.testapp.waitUntil
import org.readium.r2.testapp.registerVerifyAndLogIn
import org.robolectric.annotation.Config

/** The catalog root feed, "see more" and the update-reminder label. */
@Config(qualifiers = "w1200dp-h2400dp")
class CatalogFeedTest : BackendTest() {
    @Test
    fun rootFeedListsTheGroupsWithCoversAndSeeMoreOpensTheCategoryAndItsBooks() {
        registerVerifyAndLogIn("feedparent")
        val feed = start(FeedActivity::class.java).get()

        val groupsAndTitles = listOf("Animal Friends", "Everyday Stories", "Nature and Science", "Pili the Goat", "Le jardin de Papa", "Soko la Jumamosi")
        waitUntil(screenTexts(feed).toString()) { screenTexts(feed).containsAll(groupsAndTitles) }
        val pili = viewDescribedAs(feed.window.decorView, "Pili the Goat")!!
        // The test takes the title turning INVISIBLE as the sign that the cover is in place, then
        // checks that the image has a drawable.
        waitUntil("the cover loads") { pili.findViewById<View>(R.id.title)!!.visibility == View.INVISIBLE }
        assertTrue(pili.findViewById<ImageView>(R.id.cover_image_view)!!.drawable != null)

        // The see-more control is found by its content description: the label text, a space, then
        // the group name.
        viewDescribedAs(feed.window.decorView, feed.getString(R.string.see_more_label) + " Animal Friends")!!.performClick()
        val animals = listOf("Pili the Goat", "Le chat de Lina", "Simba Mdogo")
        // Rain on the Roof, a title not in this category, must be gone, which shows that the list
        // is the category and not the root feed.
        waitUntil(screenTexts(feed).toString()) { screenTexts(feed).let { it.containsAll(animals) && "Rain on the Roof" !in it } }
        assertTrue(screenTexts(feed).toString(), "Animal Friends" in screenTexts(feed))

        viewDescribedAs(feed.window.decorView, "Le chat de Lina")!!.performClick()
        waitUntil(screenTexts(feed).toString()) { screenTexts(feed).containsAll(listOf("Le chat de Lina", "Claire Dubois")) }
    }

    @Test
    fun theUpdateLabelShowsWhenTheStoredLatestVersionIsNewer() {
        registerVerifyAndLogIn("versionparent")
        val versions = LatestVersionRepository.from(app)
        // The stored version 2.10.0 must show the label. Replacing it with 2.3.0 must hide the
        // label while the same feed stays open.
        runBlocking { versions.updateVersionInStorage("2.10.0") }
        val feed = start(FeedActivity::class.java).get()
        val label = feed.findViewById<View>(R.id.available_download_label)!!
        waitUntil { label.isShown }

        runBlocking { versions.updateVersionInStorage("2.3.0") }
        waitUntil { !label.isShown }
    }
}
