/*
 * Shows a search box and two horizontal rows, one of languages and one of reading levels, and
 * turns a submitted query or a tapped item into a navigation to search results through the
 * createSearchFor action. Any argument that is not supplied is passed as an empty string.
 * Languages are requested once when the fragment is created and arrive through LiveData observed
 * for the view's lifetime, while levels come from a string array resource. The binding exists only
 * between onCreateView and onDestroyView. Error events from the view model appear as a snackbar
 * that links to the logout destination.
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
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentSearchRootBinding
import org.readium.r2.testapp.opds.LanguageViewAdapter
import org.readium.r2.testapp.opds.LevelViewAdapter
import org.readium.r2.testapp.search.books.viewmodels.RootSearchViewModel
import org.readium.r2.testapp.utils.AccountToolbarConfig
import org.readium.r2.testapp.utils.HorizontalLayoutItemDecoration
import org.readium.r2.testapp.utils.setupToolbarWith
import org.readium.r2.testapp.utils.statusSnack
import org.readium.r2.testapp.utils.extensions.mapDisplayLevelToNumericLevel
import org.readium.r2.testapp.utils.extensions.setUserManagementLink
import org.readium.r2.testapp.viewmodels.CurrentAccountViewModel

/*
 * This fragment handles the display of different search recyclers.
 */
class RootSearchFragment : Fragment() {
    private var _binding: FragmentSearchRootBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    private lateinit var languageAdapter: LanguageViewAdapter
    private lateinit var levelAdapter: LevelViewAdapter
    private lateinit var toolbarConfig: AccountToolbarConfig

    private val currentAccountViewModel: CurrentAccountViewModel by viewModels()
    private val searchViewModel: RootSearchViewModel by viewModels {
        RootSearchViewModel.createFactory(requireActivity().application)
    }

    /**
     * Lazy, so resources are read only once the fragment is attached; both recyclers share this
     * one decoration instance.
     */
    private val browseItemDecoration: HorizontalLayoutItemDecoration by lazy {
        HorizontalLayoutItemDecoration(
            resources.getDimensionPixelSize(R.dimen.browse_item_vertical_margin),
            resources.getDimensionPixelSize(R.dimen.browse_item_horizontal_margin)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, which fires once per fragment instance, so the request is not repeated
        // each time the view is recreated.
        getSearchLanguages()
    }

    private fun getSearchLanguages() {
        searchViewModel.getSearchLanguages()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchRootBinding.inflate(inflater, container, false)
        binding.viewModel = searchViewModel
        binding.accountData = currentAccountViewModel
        // Lets LiveData expressions in the layout follow the view lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        setUpToolbar()
        setUpSearch()
        setupLanguageRecyclerView()
        setupLevelRecyclerView()
        setUpErrorObserver()

        return binding.root
    }

    private fun setUpToolbar() {
        val appCompatActivity = (activity as AppCompatActivity)
        // Must come before the supportActionBar calls below, which otherwise act on the previous
        // action bar or on null.
        appCompatActivity.setSupportActionBar(binding.toolbarPanel.materialToolbar)
        with(appCompatActivity) {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }

        toolbarConfig = getToolbarConfig()
        val toolbarPanel = binding.toolbarPanel
        toolbarPanel.setupToolbarWith(toolbarConfig)
        toolbarPanel.currentUserImage.setUserManagementLink(appCompatActivity, toolbarConfig)
        toolbarPanel.userArrowIcon.setUserManagementLink(appCompatActivity, toolbarConfig)
    }

    private fun getToolbarConfig(): AccountToolbarConfig {
        return AccountToolbarConfig(
            isAccountVisible = true,
            isTitleVisible = true,
            titleRes = R.string.search_title
        )

    }

    private fun setUpSearch() {
        // The SearchView takes its searchable configuration from the SearchActivity component.
        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        binding.search.apply {
            setSearchableInfo(searchManager.getSearchableInfo(ComponentName(context, SearchActivity::class.java)))
            // These settings keep the field expanded but unfocused, so the keyboard does not open
            // when the screen appears.
            isFocusable = false
            isIconified = false
            isSubmitButtonEnabled = true

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                isFocusedByDefault = false
            }
            clearFocus()
        }
        binding.search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true marks the submit as handled, so SearchView does not launch its own
            // search intent; navigation happens inside the nav graph instead.
            override fun onQueryTextSubmit(p0: String?): Boolean {
                startSearch(binding.search.query.toString())
                return true
            }

            override fun onQueryTextChange(p0: String?) = true
        })
    }

    /**
     * For example, tapping a language named English gives query "", language "English", level "".
     */
    private fun startSearch(query: String? = null, language: String? = null, level: String? = null) {
        val action = RootSearchFragmentDirections
            .createSearchFor(query = query ?: "", language = language ?: "", level = level ?: "")

        findNavController().navigate(action)
    }

    private fun setupLanguageRecyclerView() {
        setupLanguageAdapter()
        binding.browseLanguageRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = languageAdapter
            addItemDecoration(browseItemDecoration)
        }
    }

    private fun setupLanguageAdapter() {
        languageAdapter = LanguageViewAdapter(
            itemListener = { _, language -> startSearch(language = language) }
        )
        // Registered only after languageAdapter is assigned, because the observer uses it. A null
        // list is ignored and the previously shown list stays.
        setupLanguagesObserver()
    }

    private fun setupLanguagesObserver() {
        searchViewModel.languages.observe(viewLifecycleOwner) { languages ->
            languages?.let { languageAdapter.submitList(it) }
        }
    }

    private fun setupLevelRecyclerView() {
        setupLevelAdapter()
        binding.browseLevelRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = levelAdapter
            addItemDecoration(browseItemDecoration)
        }
    }

    private fun setupLevelAdapter() {
        // The tapped display name is mapped to its numeric level before navigating, so the level
        // argument carries the number, not the label.
        levelAdapter = LevelViewAdapter(
            ArrayList(resources.getStringArray(R.array.level_names).toList()),
        ) { _, level -> startSearch(level = mapDisplayLevelToNumericLevel(level, requireContext())) }
    }

    private fun setUpErrorObserver() {
        // Every view model event goes to handleEvent.
        searchViewModel.channel.receive(this) { event ->
            handleEvent(event)
        }
    }

    /**
     * Only ErrorMessage is shown, and its snackbar action leads to logout; all other events are
     * ignored.
     */
    private fun handleEvent(event: RootSearchViewModel.Event) = when (event) {
        is RootSearchViewModel.Event.ErrorMessage ->
            binding.root.statusSnack(
                event.messageRes,
                navigationId = R.id.search_nav_to_logout
            ) {}
        else -> {}
    }

    override fun onResume() {
        super.onResume()
        // Clears the query left over when the user returns from a results screen.
        clearSearchIfNotEmpty()
    }

    private fun clearSearchIfNotEmpty() {
        with(binding.search) {
            if (query.isNotBlank()) {
                // Focus is disabled before the text is cleared so that clearing does not pull
                // focus back. Passing false to setQuery avoids a submit that would navigate again.
                isFocusable = false
                setQuery("", false)
            }
            clearFocus()
        }
    }

    override fun onDestroyView() {
        // Released before super so the fragment holds no view references once the view is gone;
        // any later binding access throws.
        _binding = null
        super.onDestroyView()
    }
}
