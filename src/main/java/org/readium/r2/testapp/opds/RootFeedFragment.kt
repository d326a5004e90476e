/*
 * Shows the root OPDS feed as a vertical list of groups, under an account toolbar, with a
 * new-version download link and error snackbars. In onCreate, before any view exists, it may
 * create the books directory and then asks the feed view model to load the root feed. When the
 * view is built, observers on the view model's LiveData push each loaded feed's groups into the
 * parent adapter and show error messages. The binding is valid only between onCreateView and
 * onDestroyView, and the adapter must exist before the recycler view and the feed observer use it.
 */
package org.readium.r2.testapp.opds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentOpdsRootBinding
import org.readium.r2.testapp.opds.viewmodels.RootFeedViewModel
import org.readium.r2.testapp.utils.AccountToolbarConfig
import org.readium.r2.testapp.utils.EventObserver
import org.readium.r2.testapp.utils.LibraryUtils
import org.readium.r2.testapp.utils.WindowChangingFragment
import org.readium.r2.testapp.utils.extensions.goToStoreListing
import org.readium.r2.testapp.utils.extensions.makeLinks
import org.readium.r2.testapp.utils.extensions.setUserManagementLink
import org.readium.r2.testapp.utils.setupToolbarWith
import org.readium.r2.testapp.utils.statusSnack
import org.readium.r2.testapp.versiontracking.viewmodels.UpdateReminderViewModel
import org.readium.r2.testapp.viewmodels.CurrentAccountViewModel
import org.readium.r2.testapp.viewmodels.PictureViewModel

/**
 * Display a list of folders/groups of publications contained in an OPDS Feed
 */
class RootFeedFragment : WindowChangingFragment(R.color.navigation_bar_color, R.color.colorPrimary) {

    private var _binding: FragmentOpdsRootBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView has cleared
     * the backing field.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, while the picture and account view models are shared with the
     * hosting activity.
     */
    private val feedViewModel: RootFeedViewModel by viewModels()
    private val pictureViewModel: PictureViewModel by activityViewModels()
    private val currentAccountViewModel: CurrentAccountViewModel by activityViewModels()
    /**
     * Built through a factory that receives the Application taken from the activity.
     */
    private val reminderViewModel : UpdateReminderViewModel by viewModels {
        UpdateReminderViewModel.createFactory(requireActivity().application)
    }

    /**
     * Lazy, so the toolbar setup and both user-management links share one config instance.
     */
    private val toolbarConfig: AccountToolbarConfig by lazy {
        AccountToolbarConfig(isLogoVisible = true)
    }

    private lateinit var parentAdapter: ParentViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Running here rather than in onCreateView means the directory check and the feed load
        // happen once per fragment instance, not on each view recreation.
        setupDirectoryIfFirstOpen()
        getFeed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = FragmentOpdsRootBinding.inflate(inflater, container, false)
        binding.viewModel = feedViewModel
        binding.versionUpdateVm = reminderViewModel
        binding.accountData = currentAccountViewModel
        // Uses the view lifecycle so the layout's LiveData bindings stop updating once the view is
        // destroyed.
        binding.lifecycleOwner = this.viewLifecycleOwner

        setUpToolbar()
        setUpNewVersionLabel()
        // Order matters: this creates the lateinit adapter that setUpFeedRecyclerView assigns next
        // and that the feed observer fills.
        setUpParentAdapter()
        setUpFeedRecyclerView()
        setUpErrorObserver()

        return binding.root
    }

    private fun setupDirectoryIfFirstOpen(){
        // Creates the directory only when the launching intent carries this extra set to true; a
        // missing extra or a null activity skips it.
        if (activity?.intent?.getBooleanExtra("create_directory_key", false) == true){
            LibraryUtils.createBooksDirectory(requireContext())
        }
    }

    private fun setUpToolbar(){
        (activity as AppCompatActivity).apply {
            setSupportActionBar(binding.toolbarPanel.materialToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        binding.toolbarPanel.apply{
            setupToolbarWith(toolbarConfig)
            // The user image and the arrow icon both open user management with the same toolbar
            // config.
            this.currentUserImage.setUserManagementLink(activity as AppCompatActivity, toolbarConfig)
            this.userArrowIcon.setUserManagementLink(activity as AppCompatActivity, toolbarConfig)
        }
    }

    private fun setUpNewVersionLabel(){
        val linkTextColor = ContextCompat.getColor(requireContext(), R.color.lighter_black)
        // A single pair is passed, so only the download span text becomes a link to the store
        // listing.
        binding.versionLabel.availableDownloadLabel.makeLinks(
            *arrayOf(Pair(getString(R.string.download_clickable_span), View.OnClickListener {
                requireContext().goToStoreListing()
            })),
            linkColor = linkTextColor)
    }

    private fun setUpParentAdapter(){
            parentAdapter = ParentViewAdapter(picasso = pictureViewModel.picasso, isDefaultCoverSelected = false)
        setUpFeedObserver()
    }

    private fun setUpFeedObserver(){
        // Registered against the view lifecycle, so it is removed when the view is destroyed and
        // added again each time the view is recreated; null results are skipped.
        feedViewModel.rootOPDSFeed.observe(viewLifecycleOwner){
            result -> result?.let {feedData->
                parentAdapter.setGroups(feedData.feed?.groups!!)
            }
        }
    }

    private fun setUpFeedRecyclerView(){
        binding.parentRecycler.apply{
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = parentAdapter
        }
    }

    private fun getFeed() {
           feedViewModel.loadRootOPDSFeed()
    }

    private fun setUpErrorObserver(){
        feedViewModel.error.observe(viewLifecycleOwner,
            EventObserver { message ->
                message?.let {
                    // Each non-null message is shown as a snackbar on the root view, passing the
                    // logout navigation id.
                    binding.root.statusSnack(it, navigationId = R.id.feed_nav_to_logout) { }
                }
            }
        )
    }

    override fun onDestroyView() {
        // Clearing the binding drops references to the destroyed view while the fragment itself
        // lives on.
        _binding = null
        super.onDestroyView()
    }
}
