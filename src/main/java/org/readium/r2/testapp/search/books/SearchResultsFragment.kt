/*
 * Shows the results of a book search and lets the user refine it. On creation it reads the query,
 * level and language from the navigation arguments, stores them in a SearchFeedViewModel and
 * requests a feed. Once the view exists, it binds a publication list, a search box, a filters
 * button and a back button, and observes the model's feed, error and result-label data. The model
 * is scoped to the search results navigation graph, so the filters screen reached from here works
 * with the same instance. The filters are cleared only when this fragment itself is destroyed.
 */
package org.readium.r2.testapp.search.books

import android.app.SearchManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import org.readium.r2.shared.extensions.putPublication
import org.readium.r2.shared.publication.Publication
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentSearchResultsBinding
import org.readium.r2.testapp.search.books.viewmodels.SearchFeedViewModel
import org.readium.r2.testapp.utils.EventObserver
import org.readium.r2.testapp.utils.WindowChangingFragment
import org.readium.r2.testapp.utils.extensions.mapNumericLevelToDisplayLevel
import org.readium.r2.testapp.utils.statusSnack
import org.readium.r2.testapp.viewmodels.PictureViewModel

class SearchResultsFragment : WindowChangingFragment(
    R.color.navigation_bar_color,
    R.color.colorPrimary
) {

    /**
     * Scoped to the search_results_navigation graph, so the same instance survives trips to the
     * filters screen and back.
     */
    private val searchViewModel: SearchFeedViewModel by navGraphViewModels(R.id.search_results_navigation)
    private val pictureViewModel: PictureViewModel by activityViewModels()
    private val args: SearchResultsFragmentArgs by navArgs()

    private var _binding: FragmentSearchResultsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the !!.
     */
    private val binding get() = _binding!!

    private lateinit var publicationsAdapter: SearchPublicationResultAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated, so the search starts once per fragment
        // instance and does not repeat when the view is rebuilt after returning from details or
        // filters.
        handleStartSearch()
    }

    private fun handleStartSearch() {
        val query = args.query
        val level = args.level
        val language = args.language

        // Uppercase first letter
        val languageFormatted = language
            ?.replaceFirstChar {
                // For example, "english" becomes "English", while "English" or null pass through
                // unchanged.
                if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
            }

        // Only getSearchFeed receives the capitalised language; the stored filters keep the raw
        // argument. The filters are stored and applied before the feed is requested.
        searchViewModel.setSelectedFilters(query, level, language)
        searchViewModel.applyFilters()
        searchViewModel.getSearchFeed(query, level, languageFormatted)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater and does not attach the view to the container.
        _binding = FragmentSearchResultsBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = searchViewModel
        // Without a lifecycle owner, the data-binding expressions would not follow LiveData
        // changes on the view model.
        binding.lifecycleOwner = viewLifecycleOwner

        // The adapter must exist before the recycler view attaches it and before the feed observer
        // submits lists, because it is lateinit.
        setUpAdapter()

        setUpRecyclerView()

        setupEditFiltersDialog()

        setupBackButton()

        setUpErrorObserver()

        setUpFeedObserver()

        setupSearch()

        setupResultObserver()
    }

    private fun setUpAdapter() {
        // The click callback ignores its first argument and opens details for the clicked
        // publication.
        publicationsAdapter = SearchPublicationResultAdapter(pictureViewModel.picasso) { _, res ->
            openDetailsFor(
                res
            )
        }
    }

    private fun openDetailsFor(res: Publication) {
        val bundle = Bundle()
        // The publication is carried to the detail destination inside the bundle.
        bundle.putPublication(res)

        findNavController()
            .navigate(R.id.searchResults_to_bookDetail, bundle)
    }

    private fun setUpRecyclerView() {
        val context = requireContext()
        binding.publicationRecycler.layoutManager = LinearLayoutManager(context)
        binding.publicationRecycler.adapter = publicationsAdapter
        val divider = DividerItemDecoration(context, RecyclerView.VERTICAL)
        val divDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.search_item_divider
        )
        // Throws if the divider drawable cannot be loaded.
        divider.setDrawable(divDrawable!!)
        binding.publicationRecycler.addItemDecoration(divider)
    }

    private fun setupEditFiltersDialog() {
        binding.editFilters.setOnClickListener {
            startDialog()
        }
    }

    private fun startDialog() {
        findNavController()
            .navigate(R.id.searchResults_to_searchFilters)
    }

    private fun setupBackButton() {
        binding.backButton.setOnClickListener {
            findNavController()
                .popBackStack()
        }
    }

    private fun setUpErrorObserver() {
        searchViewModel.error.observe(
            viewLifecycleOwner,
            EventObserver {
                // Each error is shown as a status snackbar tied to the logout destination; the
                // trailing action is empty.
                binding.root.statusSnack(
                    it,
                    navigationId = R.id.search_nav_to_logout
                ) {
                }
            }
        )
    }

    private fun setUpFeedObserver() {
        searchViewModel.searchFeed.observe(
            viewLifecycleOwner
        ) {
            // Submits null when the feed or its publication list is null.
            publicationsAdapter.submitList(it.feed?.publications)
        }
    }

    private fun setupSearch() {
        val searchManager = requireActivity()
            .getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // hints for search text entry
        binding.search.apply {
            setSearchableInfo(
                searchManager
                    .getSearchableInfo(
                        ComponentName(
                            context,
                            SearchActivity::class.java
                        )
                    )
            )
            // The box stays expanded and shows the query, but focus is kept off it so the keyboard
            // does not open when the screen appears.
            isFocusable = false
            isIconified = false
            isSubmitButtonEnabled = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                isFocusedByDefault = false
            }
            // Passing false fills in the text without submitting it, so no second search starts.
            setQuery(args.query, false)
            clearFocus()
        }

        binding.search.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Only the query is passed here; level and language are left to the view
                    // model's defaults.
                    searchViewModel.setSelectedFilters(query)
                    searchViewModel.getSearchFeed(query)
                    // Returning true marks the submit as handled, so the SearchView does not run
                    // its default search-intent behaviour.
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // No updating while typing

                    return true
                }
            }
        )
    }

    private fun setupResultObserver() {
        searchViewModel.searchResultText.observe(
            viewLifecycleOwner
        ) {
            // Each emission carries a level and a language.
            val (level, lang) = it

            // A null or blank level, such as "  ", shows the default level text; otherwise the
            // numeric level is mapped to display text.
            val levelText = if (level.isNullOrBlank()) {
                getString(R.string.filter_default_level_ui)
            } else {
                level.mapNumericLevelToDisplayLevel(
                    requireContext()
                )
            }
            val languageText = if (lang.isNullOrBlank()) {
                getString(R.string.filter_default_language_ui)
            } else {
                lang
            }
            setResultText(levelText, languageText)
        }
    }

    private fun setResultText(level: String, language: String) {
        val text = getString(
            R.string.search_result_label,
            level,
            language
        )
        binding.resultText.text = text
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached here to stop it holding on to the old
        // recycler view.
        binding.publicationRecycler.adapter = null
        _binding = null
    }

    override fun onDestroy() {
        // Runs only when the fragment is destroyed, not when its view is, so filters survive a
        // trip to details and back.
        searchViewModel.clearFilters()
        super.onDestroy()
    }
}
