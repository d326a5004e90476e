/*
 * Shows the ambassador code screen, binds its layout to an AmbassadorViewModel, and asks the view
 * model to send the code when the main button is tapped or the keyboard's send action fires.
 * onCreateView inflates the binding and gives it the view model and the view lifecycle. It then
 * sets up the toolbar, the button, the keyboard action and the event observer, which all read
 * binding and so must run after it is assigned. View model events either pop the back stack or
 * show a snackbar.
 */
package org.readium.r2.testapp.ambassadors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import org.readium.r2.testapp.R
import org.readium.r2.testapp.ambassadors.viewmodels.AmbassadorViewModel
import org.readium.r2.testapp.ambassadors.viewmodels.factories.AmbassadorViewModelFactory
import org.readium.r2.testapp.databinding.ActivityAmbassadorBinding
import org.readium.r2.testapp.utils.WindowChangingFragment

/**
 * Settings screen for sending the ambassador code.
 */
class SettingsAmbassadorFragment: WindowChangingFragment(R.color.redesign_accent_gray) {

    private var _binding: ActivityAmbassadorBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    private val ambassadorViewModel: AmbassadorViewModel by viewModels {
        AmbassadorViewModelFactory(requireActivity().application)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ActivityAmbassadorBinding.inflate(inflater, container, false)
            .apply {
                // Using the view's lifecycle rather than the fragment's stops layout LiveData
                // bindings from updating a destroyed view.
                lifecycleOwner = viewLifecycleOwner
                viewmodel = ambassadorViewModel
                isSkipVisible = false
                confirmButtonText = getString(R.string.answer_question_button)
            }

        setUpToolbar()
        setUpSendButton()
        setUpKeyboardAction()
        setupEventObserver()

        return binding.root
    }

    private fun setUpToolbar() {
        (activity as AppCompatActivity).apply {
            // The cast assumes the host is an AppCompatActivity; the title is hidden so only the
            // toolbar's own layout shows.
            setSupportActionBar(binding.materialToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }

        binding.materialToolbar.setNavigationIcon(
            R.drawable.ic_arrow_back_24
        )
    }

    private fun setUpSendButton() {
        binding.buttonPanel.mainButton.setOnClickListener {
            ambassadorViewModel.sendAmbassadorGeolocation()
        }
    }

    private fun setUpKeyboardAction() {
        binding.ambassadorCodeField.setOnEditorActionListener { _, actionId, _ ->

            if(actionId == EditorInfo.IME_ACTION_SEND) {
                ambassadorViewModel.sendAmbassadorGeolocation()
            }

            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the send.
            false

        }

    }

    private fun setupEventObserver() {
        // Delivery is tied to viewLifecycleOwner, so events are handled against the current view's
        // binding.
        ambassadorViewModel.channel.receive(viewLifecycleOwner) { event ->
            handleEvent(event)
        }
    }

    private fun handleEvent(event: AmbassadorViewModel.Event){
        // Any event other than these two is ignored.
        when (event) {
            AmbassadorViewModel.Event.Navigate -> {
                findNavController().popBackStack()
            }
            is AmbassadorViewModel.Event.StatusMessage -> {
                showStatusMessage(event)
            }
            else -> Unit
        }

    }

    private fun showStatusMessage(event: AmbassadorViewModel.Event.StatusMessage) {
        val view = binding.root
        Snackbar
            .make(view, view.resources.getString(event.messageRes), Snackbar.LENGTH_LONG)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be freed while the fragment itself
        // stays on the back stack.
        _binding = null
    }

}
