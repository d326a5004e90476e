/*
 * Shows a password-reset screen where the user picks email or phone through tabs, types a phone
 * number into a country-code picker and asks for a reset link. Input flows one way into the view
 * model: the tab position sets isEmailSelected, the picker reports phone validity, every non-blank
 * phone change stores the picker's full number, and the button calls sendResetLink. Results come
 * back as one-off events shown as snackbars, and success leaves the screen. The binding lives only
 * between onCreateView and onDestroyView.
 */
package org.readium.r2.testapp.resetpassword

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentForgotPasswordBinding
import org.readium.r2.testapp.resetpassword.viewmodels.ForgotPasswordViewModel
import org.readium.r2.testapp.resetpassword.viewmodels.factories.ForgotPasswordViewModelFactory
import org.readium.r2.testapp.utils.UiConstants

class ForgotPasswordFragment : Fragment() {

    private var _binding: FragmentForgotPasswordBinding? = null
    /**
     * Throws if read before onCreateView assigns the binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    private val forgotPasswordViewModel: ForgotPasswordViewModel by viewModels {
        ForgotPasswordViewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Using the view's lifecycle owner stops data-bound observers when the view is destroyed,
        // even while the fragment itself survives.
        _binding = FragmentForgotPasswordBinding.inflate(inflater, container, false).apply {
            viewModel = forgotPasswordViewModel
            lifecycleOwner = viewLifecycleOwner
        }

        // These setup calls must follow the binding assignment, because each one reads binding.
        setupToolbar()
        setUpFieldSwapWithTab()
        setupPhoneField()
        setupSendResetLinkButton()
        setupEventObserver()

        return binding.root
    }

    private fun setupToolbar() {
        // The cast throws if the host activity is not an AppCompatActivity.
        val hostActivity = activity as AppCompatActivity
        hostActivity.setSupportActionBar(binding.materialToolbar)
        hostActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        hostActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun setUpFieldSwapWithTab() {
        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        // Only the tab at EMAIL_POSITION selects email, so any other tab switches
                        // the form to phone mode.
                        forgotPasswordViewModel.isEmailSelected.postValue(it.position == UiConstants.EMAIL_POSITION)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            }
        )
    }

    private fun setupPhoneField() {
        // Linking the edit text lets the picker judge validity and build the full number from the
        // typed digits.
        binding.countryCodePicker.registerCarrierNumberEditText(binding.phone)
        val typeface: Typeface =
            Typeface.create(
                ResourcesCompat.getFont(requireContext(), R.font.noto_sans), Typeface.NORMAL
            )
        binding.countryCodePicker.setDialogTypeFace(typeface)

        setValidityChangeListener()
        setupFullNumberObserver()
    }

    private fun setValidityChangeListener() {
        binding.countryCodePicker.setPhoneNumberValidityChangeListener { isValidNumber ->
            forgotPasswordViewModel.phoneCcpValidity.value = isValidNumber
        }
    }

    private fun setupFullNumberObserver() {
        // The number is read from the picker rather than the raw text, so it carries the plus sign
        // and country code; blank input leaves the stored number unchanged.
        forgotPasswordViewModel.phone.observe(viewLifecycleOwner) { phone ->
            if (!phone.isNullOrBlank()) {
                val fullNumber = binding.countryCodePicker.fullNumberWithPlus
                forgotPasswordViewModel.setFullValidatedNumber(fullNumber)
            }
        }
    }

    private fun setupSendResetLinkButton() {
        binding.sendResetLink.setOnClickListener {
            forgotPasswordViewModel.sendResetLink()
        }
    }

    private fun setupEventObserver() {
        // Collection pauses while the view is below STARTED and is cancelled when the view
        // lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            forgotPasswordViewModel.events.collect { event ->
                when (event) {
                    is ForgotPasswordViewModel.ChannelEvent.ShowErrorMessage -> {
                        binding.root.run {
                            Snackbar.make(
                                this,
                                resources.getString(event.errorMessage),
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
                    is ForgotPasswordViewModel.ChannelEvent.ShowSuccessMessage -> {
                        Snackbar.make(
                            binding.root,
                            getString(event.message, event.emailOrPhone),
                            Snackbar.LENGTH_LONG
                        ).show()
                        // The short pause keeps the screen up briefly after the success snackbar
                        // appears, before navigating back.
                        delay(500)
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Releasing the binding here keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }
}
