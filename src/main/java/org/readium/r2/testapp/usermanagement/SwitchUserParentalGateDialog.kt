/*
 * Shows a parental-gate dialog with an equation from ParentalGateViewModel and checks the typed
 * answer before moving on to a parent-only screen. onCreateDialog inflates the binding, wires the
 * submit button, the keyboard send action and the back button, and wraps the layout in a Material
 * alert dialog. onViewCreated then passes the parent's username and login source from the
 * navigation arguments to the view model and starts collecting its events. Status and wrong-answer
 * events become snackbars. A navigate event picks its destination from the caller held in the
 * activity-scoped SwitchUserViewModel.
 */
package org.readium.r2.testapp.usermanagement

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.collect
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentSwitchUserParentalGateDialogBinding
import org.readium.r2.testapp.usermanagement.viewmodels.ParentalGateViewModel
import org.readium.r2.testapp.usermanagement.viewmodels.SwitchUserViewModel
import org.readium.r2.testapp.usermanagement.viewmodels.factories.ParentalGateViewModelFactory
import org.readium.r2.testapp.usermanagement.viewmodels.factories.SwitchUserViewModelFactory

class SwitchUserParentalGateDialog : AppCompatDialogFragment() {

    private var _binding: FragmentSwitchUserParentalGateDialogBinding? = null
    /**
     * Non-null accessor that throws NullPointerException if read before onCreateDialog assigns
     * _binding.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so each dialog instance gets its own gate state; the factory
     * supplies the Application the view model needs.
     */
    private val parentalGateViewModel: ParentalGateViewModel by viewModels {
        ParentalGateViewModelFactory(this.requireActivity().application)
    }

    /**
     * Scoped to the activity, so this fragment sees the same instance, and the same caller value,
     * as other fragments in that activity.
     */
    private val switchUserViewModel: SwitchUserViewModel by activityViewModels {
        SwitchUserViewModelFactory(this.requireActivity().application)
    }

    private val args: SwitchUserParentalGateDialogArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // DialogFragment calls onCreateDialog before onCreateView, so this normally reuses the
        // binding already placed in the alert dialog, with its listeners attached; it inflates a
        // new one only when _binding is still null.
        _binding = _binding
            ?: FragmentSwitchUserParentalGateDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Inflated with no parent because the dialog builder attaches the root; lifecycleOwner
        // lets the layout's data-binding expressions on viewmodel observe LiveData.
        _binding =
            FragmentSwitchUserParentalGateDialogBinding.inflate(
                LayoutInflater.from(requireContext()),
                null, false
            ).apply {
                viewmodel = parentalGateViewModel
                lifecycleOwner = this@SwitchUserParentalGateDialog
            }

        binding.equation.text = parentalGateViewModel.equationText
        setupSubmit()
        setupBackButton()
        setUpKeyboardAction()

        return MaterialAlertDialogBuilder(
            requireContext(),
            R.style.ThemeOverlay_App_MaterialAlertDialog
        ).setView(binding.root)
            .create().apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog window exists by this point, which makeDialogBigger needs in order to resize
        // it.
        setupUserData()
        makeDialogBigger()
        setupEventObserver()
    }

    private fun setupUserData() {
        parentalGateViewModel.setUserData(args.parentUsername, args.parentLoginSource)
    }

    private fun setupSubmit() {
        binding.submitAnswer.setOnClickListener {
            parentalGateViewModel.checkAnswerAndSwitch()
        }
    }

    private fun setupBackButton() {
        binding.backButton.setOnClickListener {
            dismiss()
        }
    }

    private fun setUpKeyboardAction() {
        // Only the SEND action submits; returning false leaves the action unconsumed, so default
        // IME handling still runs.
        binding.answerField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                parentalGateViewModel.checkAnswerAndSwitch()
            }
            false
        }
    }

    private fun makeDialogBigger() {
        // Width is set in pixels to the full display width, e.g. 1080 px on a 1080-wide screen,
        // while the height wraps its content.
        val screenWidth = resources.displayMetrics.widthPixels
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(screenWidth, height)
    }

    private fun setupEventObserver() {
        // Collection is suspended while the fragment is below STARTED, so events are handled only
        // while the dialog is visible.
        lifecycleScope.launchWhenStarted {
            parentalGateViewModel.events.collect { event ->
                when (event) {

                    is ParentalGateViewModel.ChannelEvent.ShowStatusMessage -> {
                        handleStatusMessage(event.message)
                    }

                    is ParentalGateViewModel.ChannelEvent.IncorrectAnswer -> {
                        handleIncorrectAnswer(event.errorMessage)
                    }

                    is ParentalGateViewModel.ChannelEvent.Navigate -> {
                        navigateByCaller()
                    }
                }
            }
        }
    }

    /**
     * message is a string resource id; the snackbar attaches to the activity's content view, and
     * nothing is shown when the fragment has no activity.
     */
    internal fun handleStatusMessage(message: Int) {
        val attachView = findView()
        attachView?.let {
            val messageText = it.resources.getString(message)
            Snackbar.make(it, messageText, Snackbar.LENGTH_LONG).show()
        }
    }

    private fun findView(): View? = activity?.findViewById(android.R.id.content)

    internal fun handleIncorrectAnswer(message: Int) {
        handleStatusMessage(message)
    }

    internal fun navigateByCaller() {
        // Any caller other than the two buttons leaves the dialog open without navigating.
        when (switchUserViewModel.caller) {
            SwitchUserViewModel.Caller.SETTINGS_BUTTON -> {
                findNavController().navigate(
                    SwitchUserParentalGateDialogDirections.parentalGateToAccountMain()
                )
            }
            SwitchUserViewModel.Caller.ADD_PROFILE_BUTTON -> {
                findNavController().navigate(
                    SwitchUserParentalGateDialogDirections.parentalGateToAddChild()
                )
            }
            else -> { // no op
            }
        }
    }
}
