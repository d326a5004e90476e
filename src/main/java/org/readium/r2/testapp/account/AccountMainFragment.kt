/*
 * Shows the parent's account screen: a list of child profiles, a set of clickable rows that each
 * open another navigation destination, and the app version. onCreateView inflates the data-bound
 * layout and gives it this screen's AccountMainViewModel. It then wires each section in turn, and
 * the adapter must exist before the recycler and the children collector use it. Child data and the
 * login source come from a SwitchUserViewModel shared across the activity. The binding is valid
 * only between onCreateView and onDestroyView.
 */
package org.readium.r2.testapp.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.collect
import org.readium.r2.testapp.R
import org.readium.r2.testapp.account.viewmodels.AccountMainViewModel
import org.readium.r2.testapp.databinding.FragmentAccountMainBinding
import org.readium.r2.testapp.domain.model.LoginSource
import org.readium.r2.testapp.usermanagement.models.Child
import org.readium.r2.testapp.usermanagement.viewmodels.SwitchUserViewModel
import org.readium.r2.testapp.usermanagement.viewmodels.factories.SwitchUserViewModelFactory
import org.readium.r2.testapp.utils.WindowChangingFragment

class AccountMainFragment :
    WindowChangingFragment(
        statusBarColorRes = R.color.navigation_bar_color,
        navBarColorRes = R.color.colorPrimary
    ) {

    private var _binding: FragmentAccountMainBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every listener and collector
     * must touch it only while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so this fragment sees the same children and login source as other
     * fragments of that activity.
     */
    private val userViewModel: SwitchUserViewModel by activityViewModels { createSwitchUserViewModelFactory() }
    /**
     * Scoped to this fragment alone; the factory is built from the application so the view model
     * outlives configuration changes.
     */
    private val accountMainViewModel: AccountMainViewModel by viewModels {
        AccountMainViewModel.createFactory(
            requireActivity().application
        )
    }

    private lateinit var childAdapter: ChildProfileViewAdapter

    private fun createSwitchUserViewModelFactory(): SwitchUserViewModelFactory {
        return SwitchUserViewModelFactory(requireActivity().application)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccountMainBinding.inflate(inflater, container, false).apply {
            viewModel = accountMainViewModel
            // Lets bindings in the layout observe data and stop with the view's lifecycle rather
            // than the fragment's.
            lifecycleOwner = viewLifecycleOwner
        }

        setupToolbar()
        // Must run before setupRecyclerView and setChildrenObserver, because both read the
        // lateinit childAdapter.
        setupAdapter()
        setupRecyclerView()
        setChildrenObserver()
        setupEditPassword()
        setUpEdit()
        setUpReport()
        setUpAmbassadorReferral()
        setUpLogOut()
        setUpLegal()
        setupApplicationVersionText()

        return binding.root
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity).apply {
            setSupportActionBar(binding.materialToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    private fun setupAdapter() {
        // The click callback ignores its first argument and opens the editor for the child at the
        // clicked position.
        childAdapter = ChildProfileViewAdapter { _, position ->
            navigateToEditing(position)
        }
    }

    private fun setupRecyclerView() {
        binding.childProfileRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = childAdapter
            setHasFixedSize(true)
        }
    }

    /**
     * The position indexes the adapter's current list, and the chosen child is passed to the edit
     * screen as a navigation argument.
     */
    private fun navigateToEditing(position: Int) {
        val child = childAdapter.getItemAt(position)
        findNavController().navigate(AccountMainFragmentDirections.actionAccountMainToEditChild(child))
    }

    private fun setChildrenObserver() {
        // Collection pauses while the view is stopped and is cancelled when the view lifecycle
        // ends, so it never writes to a binding that onDestroyView has cleared.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            userViewModel.children.collect { resource ->
                resource?.apply {
                    // A null or empty list hides the recycler, and the adapter then also gets an
                    // empty list, so no stale profiles remain.
                    binding.childProfileRecycler.isGone = data.isNullOrEmpty()
                    // The mapping expects every child record to carry a gender and an age.
                    childAdapter.setChildren(data?.map {
                        Child(
                            it.username,
                            it.name,
                            it.gender!!,
                            it.age!!,
                            it.avatarResName
                        )
                    } ?: emptyList())
                }
            }
        }
    }

    private fun setupEditPassword() {
        binding.passwordClickableArea.setOnClickListener {
            // Only NABU accounts open the password editor. Facebook, Google and Twitter accounts
            // get a snackbar naming the provider, and any other value, including null, does
            // nothing.
            when (userViewModel.parentLoginSource.value) {
                LoginSource.NABU -> {
                    findNavController().navigate(R.id.action_accountMain_to_editPassword)
                }
                LoginSource.FACEBOOK -> {
                    val provider = getString(R.string.facebook_provider)
                    showUnableToEditMessage(provider)
                }
                LoginSource.GOOGLE -> {
                    val provider = getString(R.string.google_provider)
                    showUnableToEditMessage(provider)
                }
                LoginSource.TWITTER -> {
                    val provider = getString(R.string.twitter_provider)
                    showUnableToEditMessage(provider)
                }
                else -> {}
            }
        }
    }

    private fun showUnableToEditMessage(provider: String) {
        // The provider name fills the placeholder in the localized message template.
        val message = getString(R.string.unable_to_edit_social_login_password, provider)
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    private fun setUpAmbassadorReferral() {
        // Navigates through the clicked view's controller, which resolves to this fragment's
        // navigation graph.
        binding.ambassadorReferral.setOnClickListener { view: View ->
            view.findNavController().navigate(R.id.main_to_settingsAmbassador)
        }
    }

    private fun setUpLogOut() {
        binding.logout.setOnClickListener { view: View ->
            view.findNavController().navigate(R.id.main_to_logout)
        }
    }

    private fun setUpReport() {
        binding.reportProblem.setOnClickListener { view: View ->
            view.findNavController().navigate(R.id.main_to_report)
        }
    }

    private fun setUpEdit() {
        binding.personalInfoClickableArea.setOnClickListener { view: View ->
            view.findNavController().navigate(R.id.main_to_edit)
        }
    }

    private fun setUpLegal() {
        binding.legal.setOnClickListener { view: View ->
            view.findNavController().navigate(R.id.main_to_settings)
        }
    }

    private fun setupApplicationVersionText() {
        // Flags of 0 return the basic package info, and its version name is formatted into the
        // styled template.
        val version = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0).versionName
        val versionTemplate = getString(R.string.app_version_styling, version)

        binding.applicationVersion.text = versionTemplate
    }

    override fun onDestroyView() {
        // Don't forget to nullify the references to views
        _binding = null
        // The binding is cleared before the superclass finishes tearing down the view.
        super.onDestroyView()
    }
}
