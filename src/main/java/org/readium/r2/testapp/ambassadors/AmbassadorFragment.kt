/*
 * Screen where the user enters an ambassador code, with an option to skip. Tapping the main button
 * or pressing the keyboard's send action asks the view model to send it. The view model answers
 * through an event channel observed with the view lifecycle. Loading events drive the loader in
 * the view model shared with the activity. A navigate event, or the skip button, moves on to the
 * add-child screen, and status messages appear as a Snackbar. While the screen is resumed, the
 * back button sends the user to the device home screen instead of to the previous screen.
 */
package org.readium.r2.testapp.ambassadors

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.google.android.material.snackbar.Snackbar
import org.readium.r2.testapp.R
import org.readium.r2.testapp.ambassadors.viewmodels.AmbassadorViewModel
import org.readium.r2.testapp.ambassadors.viewmodels.factories.AmbassadorViewModelFactory
import org.readium.r2.testapp.databinding.ActivityAmbassadorBinding
import org.readium.r2.testapp.login.viewmodels.SharedPresentationViewModel
import org.readium.r2.testapp.utils.WindowChangingFragment

/**
 * Represents the Ambassador screen of the app.
 *
 * It is responsible for collecting the ambassador code.
 */
class AmbassadorFragment : WindowChangingFragment(R.color.redesign_accent_gray) {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold the views
     * after they are gone.
     */
    private var _binding: ActivityAmbassadorBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val ambassadorViewModel: AmbassadorViewModel by viewModels {
        AmbassadorViewModelFactory(requireActivity().application)
    }
    /**
     * Scoped to the host activity, so the loading state lives outside this fragment; onDestroyView
     * stops it.
     */
    private val presentationViewModel: SharedPresentationViewModel by activityViewModels()

    @Suppress("ktlint:standard:property-naming")
    private val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goToHomeScreen()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding =
            ActivityAmbassadorBinding
                .inflate(inflater, container, false)
                .apply {
                    // Lets data-binding expressions observe LiveData with the view's lifecycle
                    // rather than the fragment's.
                    lifecycleOwner = viewLifecycleOwner
                    viewmodel = ambassadorViewModel

                    setIsSkipVisible(true)
                    setConfirmButtonText(getString(R.string.ambassador_button_label))
                }
        // Each setup step reads binding, so all of them must run after _binding is assigned above.
        setUpToolbar()
        setUpSendButton()
        setUpKeyboardAction()
        setUpSkip()
        setupEventObserver()
        return binding.root
    }

    private fun setUpToolbar() {
        // Assumes the host is an AppCompatActivity; any other host throws a ClassCastException
        // here.
        val activity = this.activity as AppCompatActivity
        activity.setSupportActionBar(binding.materialToolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun setUpSkip() {
        binding.buttonPanel.extraButton.setOnClickListener { makeTransition() }
    }

    private fun makeTransition() {
        binding.root.findNavController().navigate(
            AmbassadorFragmentDirections.actionAmbassadorToAddChild(),
        )
    }

    private fun setUpSendButton() {
        binding.buttonPanel.mainButton.setOnClickListener {
            ambassadorViewModel.sendAmbassadorGeolocation()
        }
    }

    private fun setUpKeyboardAction() {
        binding.ambassadorCodeField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                ambassadorViewModel.sendAmbassadorGeolocation()
            }
            // Returning false leaves the editor's default handling of the action in place, even
            // after a send.
            false
        }
    }

    private fun setupEventObserver() {
        // Passing viewLifecycleOwner ties event handling, which touches binding, to the view's
        // lifespan.
        ambassadorViewModel.channel.receive(viewLifecycleOwner) { handleEvent(it) }
    }

    private fun handleEvent(event: AmbassadorViewModel.Event) {
        when (event) {
            AmbassadorViewModel.Event.ShowLoading -> presentationViewModel.startLoading()
            AmbassadorViewModel.Event.HideLoading -> presentationViewModel.stopLoading()
            // Reuses the same transition as the skip button.
            AmbassadorViewModel.Event.Navigate -> makeTransition()
            is AmbassadorViewModel.Event.StatusMessage -> showStatusMessage(event)
        }
    }

    private fun showStatusMessage(event: AmbassadorViewModel.Event.StatusMessage) {
        val root = binding.root
        Snackbar
            .make(root, root.resources.getString(event.messageRes), Snackbar.LENGTH_LONG)
            .show()
    }

    private fun goToHomeScreen() {
        // Starting the launcher with ACTION_MAIN plus CATEGORY_HOME sends the app to the
        // background without finishing this screen.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Added on every resume and removed on every pause, so the back override is active only
        // while this screen is in the foreground.
        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onPause() {
        onBackPressedCallback.remove()
        super.onPause()
    }

    override fun onDestroyView() {
        // Clears any loader this screen started, so it does not stay visible after the view is
        // destroyed.
        presentationViewModel.stopLoading()

        super.onDestroyView()
        _binding = null
    }
}
