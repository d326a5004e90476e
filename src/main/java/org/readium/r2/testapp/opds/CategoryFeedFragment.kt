/*
 * Shows the publications of one catalog category in a grid. onCreateView inflates the binding,
 * sets up the toolbar, adapter and list, registers the error and feed observers, then asks the
 * category view model to load the feed at the catalog's href. The feed observer pushes each loaded
 * publication list into the adapter. The binding exists only between onCreateView and
 * onDestroyView, and both observers are tied to viewLifecycleOwner, so they stop when the view is
 * destroyed.
 */
package org.readium.r2.testapp.opds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentOpdsCategoryBinding
import org.readium.r2.testapp.domain.model.Catalog
import org.readium.r2.testapp.opds.viewmodels.CategoryFeedViewModel
import org.readium.r2.testapp.utils.AccountToolbarConfig
import org.readium.r2.testapp.utils.EventObserver
import org.readium.r2.testapp.utils.WindowChangingFragment
import org.readium.r2.testapp.utils.extensions.dp
import org.readium.r2.testapp.utils.extensions.setUserManagementLink
import org.readium.r2.testapp.utils.setupToolbarWith
import org.readium.r2.testapp.utils.statusSnack
import org.readium.r2.testapp.viewmodels.CurrentAccountViewModel
import org.readium.r2.testapp.viewmodels.PictureViewModel
import androidx.appcompat.app.AppCompatActivity

class CategoryFeedFragment : WindowChangingFragment(
    R.color.navigation_bar_color,
    R.color.colorPrimary
) {

    private val categoryViewModel: CategoryFeedViewModel by viewModels()
    private val pictureViewModel: PictureViewModel by activityViewModels()
    private val currentAccountViewModel: CurrentAccountViewModel by activityViewModels()

    /**
     * Read from the fragment arguments under "catalogModel". It is null when there are no
     * arguments or the value is not a Catalog; the toolbar title is then empty and getFeed throws.
     */
    private val catalogModel: Catalog? by lazy {
        arguments?.get("catalogModel") as? Catalog
    }

    private val toolbarConfig: AccountToolbarConfig by lazy {
        AccountToolbarConfig(
            isAccountVisible = true,
            isBackVisible = true,
            isTitleVisible = true,
            title = catalogModel?.title
        )
    }

    private var _binding: FragmentOpdsCategoryBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    private lateinit var categoryFeedAdapter: CategoryFeedAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentOpdsCategoryBinding.inflate(inflater, container, false)
        binding.viewModel = categoryViewModel
        binding.accountData = currentAccountViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // The order matters: categoryFeedAdapter is lateinit, so setUpAdapter must run before
        // setUpRecyclerView and setUpFeedObserver read it.
        setUpToolbar()
        setUpAdapter()
        setUpRecyclerView()
        setUpErrorObserver()
        setUpFeedObserver()
        getFeed()

        return binding.root
    }

    private fun setUpToolbar() {
        // This cast throws ClassCastException if the host activity is not an AppCompatActivity.
        // The built-in title and up arrow are hidden because the toolbar panel draws its own title
        // and back button.
        val activity = this.activity as AppCompatActivity

        activity.setSupportActionBar(binding.toolbarPanel.materialToolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.toolbarPanel.apply {
            setupToolbarWith(toolbarConfig)
            setTitle(catalogModel?.title ?: "")
            currentUserImage.setUserManagementLink(activity, toolbarConfig)
            userArrowIcon.setUserManagementLink(activity, toolbarConfig)
            // Back pops the navigation back stack rather than finishing the activity.
            backButton.setOnClickListener { findNavController().popBackStack() }
        }
    }

    private fun setUpAdapter() {
        categoryFeedAdapter = CategoryFeedAdapter(picasso = pictureViewModel.picasso).apply {
            // setHasStableIds must be called before the adapter is attached to a RecyclerView,
            // which setUpRecyclerView does next.
            setHasStableIds(true)
        }
    }

    private fun setUpRecyclerView() {
        binding.publicationRecycler.apply {
            val resources = resources

            // The column count is fitted to the book cover width, which is converted from pixels
            // with the dp extension.
            layoutManager = GridAutoFitLayoutManager(
                requireContext(),
                resources.getDimensionPixelSize(R.dimen.grid_book_cover_width).dp
            )

            adapter = categoryFeedAdapter
            // This tells the RecyclerView that changes to its items never change its own size.
            setHasFixedSize(true)
        }
    }

    private fun setUpFeedObserver() {
        categoryViewModel.categoryFeed.observe(viewLifecycleOwner) {
            // A null feed or a null publication list throws instead of clearing the grid.
            categoryFeedAdapter.setPublications(checkNotNull(it?.feed?.publications))
        }
    }

    private fun getFeed() {
        // Throws IllegalStateException when no catalog or href was passed in.
        categoryViewModel.getCategoryFeed(checkNotNull(catalogModel?.href))
    }

    private fun setUpErrorObserver() {
        // EventObserver wraps the error. Null payloads are skipped, and each error shows a snack
        // that can navigate to logout, with an empty callback.
        categoryViewModel.error.observe(viewLifecycleOwner, EventObserver {
            it?.let {
                binding.root.statusSnack(it, navigationId = R.id.feed_nav_to_logout) {}
            }
        })
    }

    override fun onDestroyView() {
        // Clearing the binding before super releases the view hierarchy, so the fragment does not
        // keep it while the fragment sits on the back stack.
        _binding = null
        super.onDestroyView()
    }
}
