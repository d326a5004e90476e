/*
 * Shows the signed-in parent account and its child profiles, and lets the user switch to any of
 * them or go through a parental gate to reach settings or add a profile. onCreateView inflates the
 * data-bound layout, builds the adapter and wires every listener and observer in a set order.
 * Parent data arrives through LiveData, while children and one-shot events come from flows on the
 * activity-scoped SwitchUserViewModel. Both gated buttons record a caller on that shared view
 * model before navigating to the gate dialog. onStart and onPause each turn the toolbar arrow by
 * half a turn.
 */
package org.readium.r2.testapp.usermanagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentSwitchUserMainBinding
import org.readium.r2.testapp.domain.model.LoginSource
import org.readium.r2.testapp.usermanagement.models.Child
import org.readium.r2.testapp.usermanagement.models.Parent
import org.readium.r2.testapp.usermanagement.viewmodels.SwitchUserViewModel
import org.readium.r2.testapp.usermanagement.viewmodels.factories.SwitchUserViewModelFactory
import org.readium.r2.testapp.utils.AccountToolbarConfig
import org.readium.r2.testapp.utils.GridSpacingItemDecoration
import org.readium.r2.testapp.utils.WindowChangingFragment
import org.readium.r2.testapp.utils.getConfigurationOrNull
import org.readium.r2.testapp.utils.setupToolbarWith
import org.readium.r2.testapp.utils.statusSnack
import org.readium.r2.testapp.viewmodels.CurrentAccountViewModel

/**
 * Lets the user switch between the parent account and its child profiles.
 */
class SwitchUserMainFragment : WindowChangingFragment(R.color.library_background) {
    /**
     * This view model is scoped to this fragment. The switch-user view model below is scoped to
     * the activity, so values set here, such as caller, stay on an instance that other
     * destinations in the same activity can obtain.
     */
    private val currentAccountViewModel: CurrentAccountViewModel by viewModels()
    private val switchUserViewModel: SwitchUserViewModel by activityViewModels { createSwitchUserViewModelFactory() }

    private lateinit var userAdapter: UserManagementViewAdapter
    private var _binding: FragmentSwitchUserMainBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Reading it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Runs lazily on the first access to switchUserViewModel. requireActivity throws if the
     * fragment is not attached at that moment.
     */
    private fun createSwitchUserViewModelFactory(): SwitchUserViewModelFactory {
        val application = requireActivity().application
        return SwitchUserViewModelFactory(application)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // lifecycleOwner is set to the view's lifecycle, so LiveData bound in the layout updates
        // only while this view exists.
        _binding = FragmentSwitchUserMainBinding
            .inflate(inflater, container, false)
            .apply {
                viewModel = switchUserViewModel
                accountData = currentAccountViewModel
                lifecycleOwner = viewLifecycleOwner
            }

        // setUpUserAdapter must run before setUpRecyclerView and the observers. userAdapter is
        // lateinit, and all of them read it.
        setUpToolbar()
        setUpUserAdapter()
        setUpRecyclerView()
        setupSettingsNavigation()
        setupAddProfileButton()
        setUpSwipeRefreshLayout()
        setParentObserver()
        setChildrenObserver()
        setupEventObserver()
        setUpRetryButton()
        return binding.root
    }

    private fun setUpToolbar() {
        // The cast throws if the host activity is not an AppCompatActivity.
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(binding.toolbarPanel.materialToolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        setToolbarConfiguration()
        setupCurrentUserClickListeners()
    }

    private fun setToolbarConfiguration() {
        // Falls back to a default AccountToolbarConfig when the fragment has no activity or the
        // intent carries no configuration.
        val config = activity
            ?.intent
            ?.getConfigurationOrNull()
            ?: AccountToolbarConfig()

        binding.toolbarPanel.setupToolbarWith(config)
    }

    /**
     * All three controls finish the whole activity rather than popping back within navigation.
     */
    private fun setupCurrentUserClickListeners() {
        binding.toolbarPanel.apply {
            currentUserImage.setOnClickListener { close() }
            userArrowIcon.setOnClickListener { close() }
            backButton.setOnClickListener { close() }
        }
    }

    private fun close() {
        requireActivity().finish()
    }

    private fun setUpUserAdapter() {
        // Child rows report only a position, which switchToChild resolves through getItemAt. The
        // parent row passes a nullable Parent, and a null parent or null username does nothing.
        userAdapter = UserManagementViewAdapter(
            userClickListener = { _: View, position: Int -> switchToChild(position) },
            parentClickListener = { _: View, parent: Parent? ->
                parent?.username?.let { switchUserViewModel.switchUser(it) }
            }
        )
    }

    private fun editChildren() {
        // The caller is recorded before navigating, so the shared view model knows the gate was
        // opened from the add-profile button.
        switchUserViewModel.caller = SwitchUserViewModel.Caller.ADD_PROFILE_BUTTON
        viewLifecycleOwner.lifecycleScope.launch {
            loginParentByOrigin()
        }
    }

    private fun switchToChild(position: Int) {
        val child = userAdapter.getItemAt(position)
        switchUserViewModel.switchUser(child.username)
    }

    /**
     * With a span count of 1 and horizontal spacing of 0, the decoration only adds vertical space
     * between rows. The dimension is rounded to whole pixels.
     */
    private fun setUpRecyclerView() = with(binding.childrenRecycler) {
        adapter = userAdapter
        layoutManager = LinearLayoutManager(context)
        val space = resources.getDimension(R.dimen.children_vertical_spacing).roundToInt()
        addItemDecoration(GridSpacingItemDecoration(spanCount = 1, spacing = 0, spaceVertical = space))
    }

    private fun setupSettingsNavigation() {
        binding.parentSettings.setOnClickListener {
            tryGoingToSettings()
        }
    }

    private fun tryGoingToSettings() {
        switchUserViewModel.caller = SwitchUserViewModel.Caller.SETTINGS_BUTTON
        viewLifecycleOwner.lifecycleScope.launch {
            loginParentByOrigin()
        }
    }

    private fun setUpSwipeRefreshLayout() {
        binding.swipeRefreshContainer.setOnRefreshListener {
            switchUserViewModel.onManualRefresh()
            // The spinner is cleared as soon as the refresh is requested, not when new data
            // arrives.
            binding.swipeRefreshContainer.isRefreshing = false
        }
    }

    private fun setUpRetryButton() {
        binding.retry.setOnClickListener {
            switchUserViewModel.onManualRefresh()
        }
    }

    private fun setupAddProfileButton() {
        binding.addProfileButton.setOnClickListener {
            editChildren()
        }
    }

    private fun setParentObserver() {
        // Null values are ignored, so the adapter keeps the last parent it was given.
        switchUserViewModel.parent.observe(viewLifecycleOwner) { parent ->
            parent?.let { account ->
                userAdapter.setParent(
                    Parent(
                        username = account.username,
                        name = account.name
                    )
                )
            }
        }
    }

    private fun setChildrenObserver() {
        // launchWhenStarted suspends collection while the view is below STARTED and cancels it
        // with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            switchUserViewModel.children.collect { resource ->
                resource?.let {
                    // retry is offered only when loading failed and there is nothing to show
                    binding.retry.isVisible = it.error != null && it.data.isNullOrEmpty()

                    // gender and age are asserted non-null, so every child account in the data
                    // must carry both or this throws.
                    val userItemData = it.data?.map { account ->
                        Child(
                            username = account.username,
                            name = account.name,
                            gender = account.gender!!,
                            age = account.age!!,
                            avatar = account.avatarResName
                        )
                    }
                    // Null data becomes an empty list. For example, a failed load with no data
                    // clears the children and shows retry.
                    userAdapter.setChildren(userItemData.orEmpty())
                }
            }
        }
    }

    private fun setupEventObserver() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Event types not matched below are consumed and ignored.
            switchUserViewModel.events.collect { event ->
                if (event is SwitchUserViewModel.ChannelEvent.ShowUserMessage) {
                    val message = getString(R.string.switched_to_user, event.name)
                    Snackbar.make(
                        binding.root,
                        message,
                        Snackbar.LENGTH_LONG
                    ).show()
                } else if (event is SwitchUserViewModel.ChannelEvent.ShowErrorMessage) {
                    // Error snackbars are given the logout navigation destination.
                    binding.root.statusSnack(event.errorMessage, navigationId = R.id.account_nav_to_logout) {
                    }
                } else if (event is SwitchUserViewModel.ChannelEvent.ShowUserOfflineMessage) {
                    val message = getString(R.string.profile_switched_offline)
                    Snackbar.make(
                        binding.root,
                        message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    private fun loginParentByOrigin(parentUsername: String? = null) {
        // When no login source is known yet, nothing happens and no gate is shown.
        val parentLoginSource = switchUserViewModel.parentLoginSource.value ?: return
        startParentalGateLoginFlow(parentUsername, parentLoginSource)
    }

    private fun startParentalGateLoginFlow(parentUsername: String? = null, loginSource: LoginSource) {
        // The username comes from the argument, then the current parent's username, then an empty
        // string. Both buttons pass no argument, so the parent LiveData supplies it.
        val parentUsername =
            parentUsername ?: switchUserViewModel.parent.value?.username ?: ""
        val action =
            SwitchUserMainFragmentDirections.actionSwitchUserMainFragmentToSwitchUserParentalGateDialog(
                parentUsername,
                loginSource
            )
        // Opens the parental gate dialog with the username and login source as navigation
        // arguments.
        findNavController().navigate(action)
    }

    override fun onStart() {
        super.onStart()
        // The shared view model is notified on each start, including after returning from the gate
        // dialog or another screen.
        switchUserViewModel.onStart()
        rotateUserArrow()
    }

    /**
     * rotationBy is relative. The call in onStart and the one in onPause add up to a full turn, so
     * the arrow ends where it began.
     */
    private fun rotateUserArrow() {
        binding.toolbarPanel.userArrowIcon
            .animate()
            .rotationBy(180f)
            .setDuration(200L)
            .setInterpolator(LinearInterpolator())
            .start()
    }

    override fun onPause() {
        rotateUserArrow()
        super.onPause()
    }

    override fun onDestroyView() {
        // The binding is dropped before the view is destroyed, so no view references are held
        // while the fragment outlives its view.
        _binding = null
        super.onDestroyView()
    }
}
