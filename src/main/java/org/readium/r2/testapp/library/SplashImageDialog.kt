/*
 * Shows a sponsor image in a borderless Material dialog that closes itself after three seconds.
 * onCreateDialog inflates the binding and starts a Picasso load of whatever getSponsorImageFile
 * returns from the activity-scoped SplashImageViewModel, so the image shows inside the dialog.
 * onViewCreated then stretches the window to the screen width and starts the timed dismiss. The
 * binding is held from inflation until onDestroyView clears it.
 */
package org.readium.r2.testapp.library

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.squareup.picasso.Picasso
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentLibrarySplashImageBinding
import org.readium.r2.testapp.library.viewmodels.SplashImageViewModel
import org.readium.r2.testapp.library.viewmodels.factories.SplashImageViewModelFactory

/**
 * Milliseconds the dialog stays visible before dismissDelayed closes it.
 */
private const val SPONSOR_SPLASH_DURATION = 3000L

class SplashImageDialog : AppCompatDialogFragment() {

    private var _binding: FragmentLibrarySplashImageBinding? = null

    private val binding: FragmentLibrarySplashImageBinding
        get() = _binding!!

    private val sponsorSplashViewModel: SplashImageViewModel by activityViewModels {
        SplashImageViewModelFactory(requireActivity().application)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLibrarySplashImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with a null parent because this view is handed to the dialog builder rather
        // than placed in a fragment container.
        _binding = FragmentLibrarySplashImageBinding.inflate(
            LayoutInflater.from(requireContext()),
            null,
            false
        )

        loadSponsorImage()
        return MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_App_MaterialAlertDialog)
            .setView(binding.root)
            .create()
            .apply {
                // Drops the title bar so only the image layout fills the dialog.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
    }

    private fun loadSponsorImage() {
        Picasso
            .with(requireContext())
            .load(sponsorSplashViewModel.getSponsorImageFile())
            .into(binding.sponsorImage)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        makeDialogBigger()
        dismissDelayed()
    }

    /**
     * Runs on the UI thread after SPONSOR_SPLASH_DURATION, and is cancelled with the view; it may
     * run after the state is saved, so the dismiss allows state loss.
     */
    private fun dismissDelayed() {
        viewLifecycleOwner.lifecycleScope.launch {
            delay(SPONSOR_SPLASH_DURATION)
            dismissAllowingStateLoss()
        }
    }

    private fun makeDialogBigger() {
        // Uses the full screen width in pixels while the height follows the content; the window
        // exists only once the dialog has been created, hence the safe calls.
        val width = resources.displayMetrics.widthPixels
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(width, height)
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view hierarchy is not kept alive; reading binding after this
        // point throws.
        _binding = null
        super.onDestroyView()
    }
}
