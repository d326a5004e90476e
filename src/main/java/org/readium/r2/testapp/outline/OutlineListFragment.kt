/*
 * Shows one outline tab as a plain ListView whose rows come from LiveData of label and locator
 * pairs, chosen by the tab name in the fragment arguments. Contents come from the activity-scoped
 * ReaderViewModel. Bookmarks and highlights come from the local database for the model's book id,
 * and they update as those tables change. Stored rows are turned back into Locators by locator(),
 * and any row that fails to parse is dropped. A tap posts that row's locator as a fragment result.
 */
package org.readium.r2.testapp.outline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import org.json.JSONObject
import org.readium.r2.shared.publication.Locator
import org.readium.r2.testapp.db.LocalDatabase
import org.readium.r2.testapp.reader.ReaderViewModel

/**
 * The entries of one outline tab. Choosing one sends its locator as the [OutlineContract] result.
 * The publication stand-in has no page list or landmarks, so those tabs are empty.
 */
class OutlineListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to the activity, so this is the same ReaderViewModel that ReaderActivity opened.
        val model = ViewModelProvider(requireActivity()).get(ReaderViewModel::class.java)
        val database = LocalDatabase.getInstance(requireContext())
        // Needs the arguments set by newInstance; a missing or unknown tab name throws here.
        val entries: LiveData<List<Pair<String, Locator>>> = when (Outline.valueOf(requireArguments().getString(TAB_KEY)!!)) {
            // Uses the href as the label when the reading-order item has no title.
            Outline.Contents -> MutableLiveData(model.readingOrder.map { (it.title ?: it.href) to it })
            Outline.Bookmarks -> database.bookmarkDao().getBookmarksForBook(model.bookId).map { bookmarks ->
                bookmarks.mapNotNull { bookmark ->
                    locator(bookmark.resourceHref, bookmark.resourceType, bookmark.resourceTitle, bookmark.location)
                        ?.let { bookmark.resourceTitle to it }
                }
            }
            Outline.Highlights -> database.highlightDao().getHighlightsForBook(model.bookId).asLiveData().map { highlights ->
                highlights.mapNotNull { highlight ->
                    val text = runCatching { JSONObject(highlight.text).optString("highlight") }.getOrNull()
                    locator(highlight.href, highlight.type, highlight.title, highlight.locations)
                        ?.let { (text?.ifEmpty { null } ?: highlight.title ?: highlight.href) to it }
                }
            }
            Outline.PageList, Outline.Landmarks -> MutableLiveData(emptyList())
        }
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        val listView = ListView(requireContext()).apply { this.adapter = adapter }
        // The click listener is set again on each emission, so a position always indexes the list
        // currently shown.
        entries.observe(viewLifecycleOwner) { list ->
            adapter.clear()
            adapter.addAll(list.map { it.first })
            listView.setOnItemClickListener { _, _, position, _ ->
                setFragmentResult(OutlineContract.REQUEST_KEY, OutlineContract.createResult(list[position].second))
            }
        }
        return listView
    }

    /**
     * Rebuilds the JSON form that Locator.fromJSON reads from the stored columns; a null title
     * makes put drop the key, and any exception, such as locations that are not JSON, gives null.
     */
    private fun locator(href: String, type: String, title: String?, locations: String): Locator? = runCatching {
        Locator.fromJSON(JSONObject().put("href", href).put("type", type).put("title", title).put("locations", JSONObject(locations)))
    }.getOrNull()

    companion object {
        private const val TAB_KEY = "tab"

        // Stores the tab by enum name so it survives in the Bundle and is read back with valueOf.
        fun newInstance(tab: Outline) = OutlineListFragment().apply { arguments = bundleOf(TAB_KEY to tab.name) }
    }
}
