/*
 * Shows a reset-password form backed by ResetPasswordViewModel and hands it the id from the
 * navigation arguments. A reset starts from the button or from the send key on the confirm field.
 * onCreateView inflates the binding, wires toolbar, hint colours, listeners and an event
 * collector, and onDestroyView drops the binding. Results return as view-model events: an error
 * shows a snackbar, while success shows one and then navigates to login after a short pause.
 */
package org.readium.r2.testapp.resetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentResetPasswordBinding
import org.readium.r2.testapp.resetpassword.viewmodels.ResetPasswordViewModel
import org.readium.r2.testapp.resetpassword.viewmodels.factories.ResetPasswordViewModelFactory
import org.readium.r2.testapp.utils.extensions.colorizeSpans

class ResetPasswordFragment : Fragment() {
    private val resetPasswordViewModel: ResetPasswordViewModel by viewModels {
        ResetPasswordViewModelFactory()
    }
    private val args: ResetPasswordFragmentArgs by navArgs()

    private var _binding: FragmentResetPasswordBinding? = null
    /**
     * Non-null accessor valid only between onCreateView and onDestroyView; reading it outside that
     * window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentResetPasswordBinding.inflate(inflater, container, false)
        binding.viewModel = resetPasswordViewModel
        // Ties the layout's bindings to the view's lifecycle rather than the fragment's, which can
        // outlive its view.
        binding.lifecycleOwner = viewLifecycleOwner

        setupToolbar()
        colorizeFieldHints()
        setupUserIdHash()
        setupResetPasswordButton()
        setupKeyboardAction()
        setupEventObserver()

        return binding.root
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity).run {
            setSupportActionBar(binding.materialToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    private fun colorizeFieldHints() {
        val resultCharacter = getString(R.string.create_account_colorized_character)
        val color = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        val pair = Pair(resultCharacter, color)
        binding.newPasswordLabel.colorizeSpans(pair)
        binding.confirmNewPasswordLabel.colorizeSpans(pair)
    }

    private fun setupUserIdHash() {
        // Stored before any listener is attached, so a reset triggered by the user always has the
        // id available.
        val id = args.id
        resetPasswordViewModel.setUserIdHash(id)
    }

    private fun setupResetPasswordButton() {
        binding.resetPassword.setOnClickListener {
            resetPasswordViewModel.resetPassword()
        }
    }

    private fun setupKeyboardAction() {
        binding.confirmPasswordField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                resetPasswordViewModel.resetPassword()
            }
            // Returning false leaves the action unconsumed, so the keyboard's default handling
            // still runs after the reset request.
            false
        }
    }

    private fun setupEventObserver() {
        // Collection pauses while the view is below STARTED and is cancelled with the view
        // lifecycle, so snackbars and navigation only run while the view exists.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            resetPasswordViewModel.events.collect { event ->
                when (event) {
                    is ResetPasswordViewModel.ChannelEvent.ShowErrorMessage ->
                        binding.root.run {
                            // errorMessage is a string resource id, resolved to text here.
                            val resolvedErrorMessage = resources.getString(event.errorMessage)
                            Snackbar.make(this, resolvedErrorMessage, Snackbar.LENGTH_LONG).show()
                        }

                    is ResetPasswordViewModel.ChannelEvent.ShowSuccessMessage ->
                        binding.root.run {
                            val resolvedSuccessMessage = resources.getString(event.message)
                            Snackbar.make(this, resolvedSuccessMessage, Snackbar.LENGTH_LONG).show()
                            // Suspends 500 ms so the snackbar appears before navigation replaces
                            // the screen; cancelled if the view is destroyed first.
                            delay(500)
                            findNavController().navigate(R.id.resetPassword_to_login)
                        }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Releases the view hierarchy so the fragment does not hold destroyed views.
        _binding = null
        super.onDestroyView()
    }
}
