/*
 * Runs the library home screen: a book collection that switches between a two-column grid and a
 * vertical list, a statistics grid whose extra items can be shown or hidden, an owned-book count,
 * an account toolbar, and navigation to book options or to the completion question. onViewCreated
 * wires each part once per view, and observers tied to viewLifecycleOwner feed LiveData and Flow
 * values from the view models into the adapters and the binding. The binding exists only between
 * onCreateView and onDestroyView, so every observer is scoped to the view lifecycle rather than
 * the fragment.
 */
package org.readium.r2.testapp.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.readium.r2.testapp.LibraryNavigationDirections
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentLibraryMainBinding
import org.readium.r2.testapp.library.viewmodels.DefaultBookViewModel
import org.readium.r2.testapp.library.viewmodels.LibraryActivityViewModel
import org.readium.r2.testapp.statistics.ui.StatisticsAdapter
import org.readium.r2.testapp.statistics.viewmodels.StatisticsViewModel
import org.readium.r2.testapp.statistics.viewmodels.createStatisticsViewModelFactory
import org.readium.r2.testapp.utils.AccountToolbarConfig
import org.readium.r2.testapp.utils.EventObserver
import org.readium.r2.testapp.utils.GridSpacingItemDecoration
import org.readium.r2.testapp.utils.WindowChangingFragment
import org.readium.r2.testapp.utils.extensions.setUserManagementLink
import org.readium.r2.testapp.utils.setupToolbarWith
import org.readium.r2.testapp.viewmodels.CurrentAccountViewModel
import kotlin.math.roundToInt

/**
 * Receives book taps from BooksAdapter through RecyclerViewClickListener, and passes the two bar
 * colors to WindowChangingFragment.
 */
class LibraryMainFragment : WindowChangingFragment(R.color.navigation_bar_color, R.color.colorPrimary),
    BooksAdapter.RecyclerViewClickListener {

    private lateinit var statisticsAdapter: StatisticsAdapter
    private lateinit var booksAdapter: BooksAdapter

    /**
     * These three view models come from viewModels(), so they are scoped to this fragment, not
     * shared with the activity.
     */
    private val libraryViewModel: LibraryActivityViewModel by viewModels()
    private val currentAccountViewModel: CurrentAccountViewModel by viewModels()
    private val defaultBookViewModel: DefaultBookViewModel by viewModels()
    /**
     * The factory block needs the Application, so it runs lazily on first access and must not be
     * reached before the fragment is attached.
     */
    private val statisticsViewModel by viewModels<StatisticsViewModel> {
        createStatisticsViewModelFactory(requireActivity().application)
    }

    private lateinit var toolbarConfig: AccountToolbarConfig
    private var _binding: FragmentLibraryMainBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, which turns a stale view access
     * into an immediate failure.
     */
    private val binding: FragmentLibraryMainBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentLibraryMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = libraryViewModel
        binding.accountData = currentAccountViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        defaultBookViewModel.addDefaultIfBooksAreEmpty()
        // Registered before booksAdapter exists, which works because LiveData dispatches only once
        // viewLifecycleOwner reaches STARTED, after setUpLibraryRecyclerView has assigned the
        // adapter; moving this call below a lifecycle start would hit an uninitialized lateinit.
        setUpBooksObserver()
        setupStatistics()
        setUpLibraryRecyclerView()
        setUpGridOrListSelectButton()
        setUpOwnedBooksNumberObserver()
        setUpCompleteBook()
        setUpToolbar()
    }

    private fun setUpBooksObserver() {
        libraryViewModel.allBooks.observe(viewLifecycleOwner) {
            booksAdapter.setBooks(it)
            binding.recyclerView.runDataSetChangeAnimation()
        }
    }

    private fun setupStatistics() {
        statisticsAdapter = StatisticsAdapter()
        setupStatisticsRecycler()
        setupStatisticsObserver()
        setupStatisticsToggle()
    }

    private fun setupStatisticsRecycler() {
        // For example, a smallestScreenWidthDp of 411 gives one column, and 800 gives two.
        val spanCount = determineSpanCount()
        binding.statisticsRecycler.apply {
            adapter = statisticsAdapter
            layoutManager = GridLayoutManager(requireContext(), spanCount)
            addItemDecoration(createItemDecoration(spanCount))
        }
    }

    // Tablet-sized screens show the statistics in two columns.
    private fun determineSpanCount(): Int =
        if (resources.configuration.smallestScreenWidthDp <
            StatisticsUIConstants.TABLET_SMALLEST_WIDTH
        ) {
            StatisticsUIConstants.ONE_COLUMN
        } else {
            StatisticsUIConstants.TWO_COLUMNS
        }

    private fun createItemDecoration(spanCount: Int): RecyclerView.ItemDecoration {
        // The dimension is a float in pixels and is rounded. For example, 12.6 becomes 13, and
        // that same value is passed for both spacing arguments.
        val spacingInPixels =
            resources.getDimension(R.dimen.statistics_items_spacing).roundToInt()
        return GridSpacingItemDecoration(spanCount, spacingInPixels, spacingInPixels)
    }

    private fun setupStatisticsObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle stops collecting below STARTED and restarts on return. A null
                // data payload is submitted as an empty list, which clears the grid.
                statisticsViewModel.statisticsList.collect { unsortedStatisticsList ->
                    statisticsAdapter.submitList(unsortedStatisticsList.data ?: emptyList())
                }
            }
        }
    }

    private fun setupStatisticsToggle() {
        // The click only flips the adapter's state. The label changes through the flow collected
        // below, so the text cannot drift from what is shown.
        binding.showOrHideStatistics.setOnClickListener {
            statisticsAdapter.toggleShowOverflowItems()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                statisticsAdapter.isShowingAllItems().collect {
                    binding.showOrHideStatistics.setText(it.toStatusButtonResource())
                }
            }
        }
    }

    /**
     * true means all items are showing, so the button offers "less"; false offers "more".
     */
    internal fun Boolean.toStatusButtonResource() =
        if (this) {
            R.string.statistics_button_less_label
        } else {
            R.string.statistics_button_more_label
        }

    private fun setUpLibraryRecyclerView() {
        // The adapter starts in grid mode until the first isGridModeEnabled value arrives and
        // overrides it.
        booksAdapter = BooksAdapter(isGridModeSelected = true, itemListener = this)
        binding.recyclerView.adapter = booksAdapter
        val linearManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // Both layout managers are built once and swapped on this same RecyclerView, so toggling
        // keeps reusing them rather than allocating new ones.
        val gridManager = GridLayoutManager(requireContext(), 2)
        setUpLayoutChangeObserver(gridManager, linearManager)
    }

    private fun setUpLayoutChangeObserver(
        gridLayoutManager: GridLayoutManager,
        linearManager: LinearLayoutManager,
    ) {
        libraryViewModel.isGridModeEnabled
            .observe(viewLifecycleOwner) { isGridEnabled ->
                booksAdapter.isGridModeSelected = isGridEnabled
                // The adapter flag is set before the manager swap so that item views rebuilt by
                // the animation use the matching mode.
                if (isGridEnabled) {
                    binding.recyclerView.layoutManager = gridLayoutManager
                } else {
                    binding.recyclerView.layoutManager = linearManager
                }
                binding.recyclerView.runDataSetChangeAnimation()
            }
    }

    /**
     * Reloads the fade layout animation, forces every item to rebind because grid and list items
     * differ, then queues the animation for the next layout pass. It serves both book updates and
     * mode switches.
     */
    private fun RecyclerView.runDataSetChangeAnimation() {
        layoutAnimation =
            AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.fade_in_animation)
        booksAdapter.notifyDataSetChanged()
        scheduleLayoutAnimation()
    }

    private fun setUpGridOrListSelectButton() {
        binding.selectRecyclerLayoutType.setOnClickListener {
            libraryViewModel.updateRecyclerViewLayoutPreference()
        }
    }

    private fun setUpOwnedBooksNumberObserver() {
        // The count both selects the plural form and fills the format argument. For example, 1
        // picks the singular string and 5 picks the plural one.
        libraryViewModel.numberOfOwnedBooks.observe(viewLifecycleOwner) { count ->
            val booksOwnedText = resources.getQuantityString(
                R.plurals.number_of_books_owned,
                count,
                count
            )
            binding.bookCount.text = booksOwnedText
        }
    }

    /**
     * The adapter position is mapped to a book, and that book's id becomes the argument for the
     * book options screen.
     */
    override fun recyclerViewListClicked(v: View, position: Int) {
        val book = booksAdapter.getBookAt(position)
        val action = LibraryMainFragmentDirections.actionLibraryToBookOptions(book.id)
        findNavController().navigate(action)
    }

    /**
     * Long presses are deliberately ignored.
     */
    override fun recyclerViewListLongClicked(v: View, position: Int) {}

    private fun setUpCompleteBook() {
        libraryViewModel.completeBookQuestionEvent.observe(
            viewLifecycleOwner,
            EventObserver { openBook ->
                openBook ?: return@EventObserver
                val directions =
                    LibraryNavigationDirections.actionGlobalToCompletionQuestion(
                        openBook.bookOpdsId
                    )
                // The view model is told the question was handled before navigation starts.
                libraryViewModel.completeBookQuestion()
                findNavController().navigate(directions)
            },
        )
    }

    private fun setUpToolbar() {
        // The cast throws if the host activity is not an AppCompatActivity.
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(binding.toolbarPanel.materialToolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        // The same config is stored and shared by the toolbar setup and both user-management
        // links, so the title and link behavior stay consistent.
        toolbarConfig = getToolbarConfig()
        binding.toolbarPanel.setupToolbarWith(toolbarConfig)
        binding.toolbarPanel.currentUserImage.setUserManagementLink(
            activity,
            toolbarConfig,
        )
        binding.toolbarPanel.userArrowIcon.setUserManagementLink(
            activity,
            toolbarConfig,
        )
    }

    private fun getToolbarConfig(): AccountToolbarConfig =
        AccountToolbarConfig(
            isTitleVisible = true,
            titleRes = R.string.library_title,
        )

    override fun onDestroyView() {
        // Releasing the binding here lets the destroyed view hierarchy be collected while the
        // fragment instance itself may live on in the back stack.
        _binding = null
        super.onDestroyView()
    }

    private object StatisticsUIConstants {
        /**
         * The comparison is strict, so a smallest width of exactly 600dp already selects two
         * columns.
         */
        const val TABLET_SMALLEST_WIDTH = 600
        const val ONE_COLUMN = 1
        const val TWO_COLUMNS = 2
    }
}
