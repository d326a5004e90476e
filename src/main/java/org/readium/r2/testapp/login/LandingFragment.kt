/*
 * Shows the landing screen with sign-up and log-in buttons, each navigating to its own destination
 * through the navigation controller found from the clicked view. Both colors given to
 * WindowChangingFragment are transparent black.
 */
package org.readium.r2.testapp.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.findNavController

import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentLandingMainBinding
import org.readium.r2.testapp.utils.singleClick
import org.readium.r2.testapp.utils.WindowChangingFragment

class LandingFragment : WindowChangingFragment(R.color.transparent_black,
    R.color.transparent_black,
    false) {

    private var _binding: FragmentLandingMainBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLandingMainBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }

        // Handlers are attached right after inflation, because binding is valid only from here
        // until onDestroyView.
        setUpSignUpButton()
        setUpLoginButton()

        return binding.root
    }

    private fun setUpLoginButton() {
        // Log in uses a generated direction, while sign up navigates by the raw action id.
        binding.logIn.singleClick { view ->
            view.findNavController().navigate(
                LandingFragmentDirections.actionLandingToLogin()
            )
        }
    }

    private fun setUpSignUpButton() {
        binding.signUp.singleClick {
            it.findNavController().navigate(R.id.action_landing_to_signUpMethod)
        }
    }

    override fun onDestroyView() {
        // Clearing the reference releases the views after the fragment's view is destroyed, while
        // the fragment itself may live on.
        _binding = null
        super.onDestroyView()
    }
}
