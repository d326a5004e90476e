/*
 * A dialog lets the user choose a language and a reading level for the book search. Both values
 * are kept in a SearchFeedViewModel shared across the search_results_navigation graph. Taps in two
 * horizontal lists write the choice into the view model, and LiveData observers send the available
 * languages and the current selections back to the adapters. Apply calls applyFilters and
 * refetches the feed, while cancel only dismisses.
 */
package org.readium.r2.testapp.search.books

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentSearchFiltersBinding
import org.readium.r2.testapp.search.books.viewmodels.SearchFeedViewModel
import org.readium.r2.testapp.utils.HorizontalLayoutItemDecoration
import org.readium.r2.testapp.utils.extensions.mapDisplayLevelToNumericLevel
import org.readium.r2.testapp.utils.extensions.mapNumericLevelToDisplayLevel

class SearchFiltersDialog : DialogFragment() {

    /**
     * navGraphViewModels scopes the view model to the navigation graph, so this dialog shares its
     * instance with the other destinations in that graph.
     */
    private val searchViewModel: SearchFeedViewModel by navGraphViewModels(R.id.search_results_navigation)
    private lateinit var binding: FragmentSearchFiltersBinding
    private lateinit var languageFiltersAdapter: SearchFiltersAdapter
    private lateinit var levelFiltersAdapter: SearchFiltersAdapter

    /**
     * It is lazy so that resources are read only once the fragment is attached. Both recyclers
     * share this single decoration instance.
     */
    private val filterItemDecoration: HorizontalLayoutItemDecoration by lazy {
        val horizontalMargin = resources.getDimensionPixelSize(R.dimen.browse_item_horizontal_margin)
        val verticalMargin = resources.getDimensionPixelSize(R.dimen.browse_item_vertical_margin)
        HorizontalLayoutItemDecoration(verticalMargin, horizontalMargin)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchFiltersBinding.inflate(inflater, container, false)

        // requestFeature has to run before the window's content is set, so this step happens
        // during view creation.
        makeWindowBackgroundTransparent()

        // This runs before the adapters and their observers are registered below.
        initFilters()

        setupApplyFilters()
        setupCancel()
        setupLanguageFilter()
        setupLevelFilter()

        return binding.root
    }

    private fun makeWindowBackgroundTransparent() {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    private fun initFilters() {
        searchViewModel.initDialogFilters()
    }

    private fun setupApplyFilters() {
        binding.applyFilters.setOnClickListener {
            searchViewModel.applyFilters()
            // The feed is refetched with shouldUpdateLanguages set to false, and the dialog closes
            // only after both view model calls return.
            searchViewModel.getSearchFeed(shouldUpdateLanguages = false)
            dismiss()
        }
    }

    private fun setupCancel() {
        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    private fun setupLanguageFilter() {
        setupLanguageAdapter()
        binding.filterLanguageRecycler.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = languageFiltersAdapter
            addItemDecoration(filterItemDecoration)
        }
    }

    /**
     * The adapter must be assigned before the observers are registered, because their callbacks
     * call into it.
     */
    private fun setupLanguageAdapter() {
        languageFiltersAdapter =
            SearchFiltersAdapter(itemListener = { _, _, language ->
                searchViewModel.setLanguage(language)
            })
        setupLanguageListObserver()
        setupLanguageObserver()
    }

    private fun setupLanguageListObserver() {
        // Each emitted language list replaces the adapter's whole set of filters.
        searchViewModel.languageList.observe(this) { languageList ->
            languageFiltersAdapter.setFilters(languageList)
        }
    }

    private fun setupLanguageObserver() {
        // A null language reaches the adapter as an empty string, not as null.
        searchViewModel.language.observe(this) { selectedLanguage ->
            languageFiltersAdapter.setSelectedFilter(selectedLanguage ?: "")
        }
    }

    private fun setupLevelFilter() {
        setupLevelAdapter()
        binding.filterLevelRecycler.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = levelFiltersAdapter
            addItemDecoration(filterItemDecoration)
        }
    }

    private fun setupLevelAdapter() {
        // The level names come from a string resource array. A tapped name is converted to a
        // numeric level before it reaches the view model, and the observer converts it back. So
        // the view model holds numeric levels, and the adapter holds display names.
        val levelList = resources.getStringArray(R.array.level_names).toList().toMutableList()
        levelFiltersAdapter =
            SearchFiltersAdapter(
                filters = levelList,
                itemListener = { _, _, level ->
                    searchViewModel.setLevel(
                        mapDisplayLevelToNumericLevel(
                            level,
                            requireContext()
                        )
                    )
                })
        setupLevelObserver()
    }

    private fun setupLevelObserver() {
        // A null level is passed to the adapter as an empty string, and any other value is first
        // mapped to its display name.
        searchViewModel.level.observe(this) { selectedLevel ->
            levelFiltersAdapter.setSelectedFilter(
                selectedLevel?.run {
                    this.mapNumericLevelToDisplayLevel(requireContext())
                } ?: "")
        }
    }

}
