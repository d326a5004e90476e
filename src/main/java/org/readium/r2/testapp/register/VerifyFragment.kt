/*
 * Shows a screen where the user enters a verification code, and passes button clicks and the
 * keyboard send action to a screen-scoped view model that verifies or resends the code. The view
 * model answers through an event channel. Loading events go to an activity-wide presentation view
 * model, status messages become snackbars, and the navigate event calls doNavigationEvent, which
 * subclasses may override. While the screen is resumed, a back-press callback sends the user to
 * the device home screen. The binding exists only between onCreateView and onDestroyView.
 */
package org.readium.r2.testapp.register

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
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentRegistrationVerifyBinding
import org.readium.r2.testapp.login.viewmodels.SharedPresentationViewModel
import org.readium.r2.testapp.register.viewmodels.VerifyEmailOrPhoneViewModel
import org.readium.r2.testapp.register.viewmodels.VerifyEmailOrPhoneViewModel.Event
import org.readium.r2.testapp.register.viewmodels.factories.VerifyEmailOrPhoneViewModelFactory
import org.readium.r2.testapp.utils.WindowChangingFragment

open class VerifyFragment : WindowChangingFragment(R.color.redesign_accent_gray) {

    /**
     * Scoped to this fragment, so the verification state is dropped with it; the factory hands the
     * view model the application.
     */
    private val verifyViewModel by viewModels<VerifyEmailOrPhoneViewModel> {
        VerifyEmailOrPhoneViewModelFactory(
            requireActivity().application
        )
    }

    /**
     * Scoped to the activity, so the loading state set here goes to the same instance that the
     * activity and its other fragments obtain.
     */
    private val presentationViewModel: SharedPresentationViewModel by activityViewModels()

    private var _binding: FragmentRegistrationVerifyBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, while _binding is null.
     */
    private val binding: FragmentRegistrationVerifyBinding get() = _binding!!

    // Back press leaves the app instead of returning to the previous screen
    private val onBackPressedCallback by lazy {
        // Enabled from creation, so while it is registered it always replaces the default back
        // navigation.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goToHomeScreen()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentRegistrationVerifyBinding.inflate(inflater, container, false)
        binding.viewModel = verifyViewModel
        // The lifecycle owner lets data-bound layout expressions observe the view model only while
        // this view exists.
        binding.lifecycleOwner = viewLifecycleOwner

        setUpToolbar()
        setUpVerifyCodeButton()
        setUpKeyboardAction()
        setUpResendCodeButton()
        setupEventObserver()

        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun setUpToolbar() {
        val activity = getActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.materialToolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun setUpVerifyCodeButton() {
        binding.buttonPanel.mainButton.setOnClickListener {
            verifyViewModel.verifyCode()
        }
    }

    private fun setUpKeyboardAction() {
        binding.codeField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) verifyViewModel.verifyCode()
            // Returning false leaves the action unconsumed, so the default IME handling still runs
            // after a send starts verification.
            false
        }
    }

    private fun setUpResendCodeButton() {
        binding.buttonPanel.extraButton.setOnClickListener {
            verifyViewModel.resendVerificationCode()
        }
    }

    private fun setupEventObserver() {
        // Events are received against viewLifecycleOwner, the same lifetime as the binding that
        // showStatusMessage reads.
        verifyViewModel.channel.receive(viewLifecycleOwner) { handleEvent(it) }
    }

    private fun handleEvent(event: Event) {
        when (event) {
            Event.ShowLoading -> presentationViewModel.startLoading()
            Event.HideLoading -> presentationViewModel.stopLoading()
            is Event.StatusMessage -> showStatusMessage(event)
            Event.Navigate -> doNavigationEvent()
        }
    }

    private fun showStatusMessage(event: Event.StatusMessage) {
        // messageRes is a string resource id and is resolved through the root view's resources
        // before the snackbar is built.
        val message = Snackbar.make(binding.root, binding.root.resources.getString(event.messageRes), Snackbar.LENGTH_LONG)
        message.show()
    }

    /**
     * Open so a subclass can send the user somewhere other than the ambassador screen after the
     * code is verified.
     */
    protected open fun doNavigationEvent() {
        val action = VerifyFragmentDirections.actionVerifyToAmbassador()
        findNavController().navigate(action)
    }

    internal fun goToHomeScreen() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        // FLAG_ACTIVITY_NEW_TASK starts the launcher in its own task and leaves this app's task in
        // the background.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onPause() {
        // Removing the callback here and adding it again in onResume keeps one registration of it,
        // and only while the screen is in the foreground.
        onBackPressedCallback.remove()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }
}
