/*
 * Shows a Material alert dialog listing the languages from R.array.languages, bound through data
 * binding to a ChooseLanguageViewModel that holds the chosen value. Pressing Select applies that
 * choice with Lingver and then navigates to the sign-up method screen, passing the same language
 * along; the neutral button only dismisses. The binding is set in onCreateDialog and cleared in
 * onDestroyView.
 */
package org.readium.r2.testapp.login

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.yariksoffice.lingver.Lingver

import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.DialogLandingChooseLanguageBinding
import org.readium.r2.testapp.login.viewmodels.ChooseLanguageViewModel

/**
 * Dialog to select new language for the app.
 */
class ChooseLanguageDialog : AppCompatDialogFragment() {

    private var _binding: DialogLandingChooseLanguageBinding? = null
    /**
     * Reading binding throws if _binding is null, so it is only usable between inflation and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    private val chooseLanguageViewModel: ChooseLanguageViewModel by viewModels()

    private val languageChangeHelper: Lingver by lazy {
        Lingver.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogLandingChooseLanguageBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // This inflation, with no parent, is the view handed to the alert dialog; setting
        // lifecycleOwner lets bound observable values refresh while the dialog is alive.
        _binding = DialogLandingChooseLanguageBinding.inflate(
            LayoutInflater.from(requireContext()),
            null,
            false
        ).apply {
            viewModel = chooseLanguageViewModel
            languagesArrayResource = R.array.languages
            lifecycleOwner = this@ChooseLanguageDialog
        }

        return MaterialAlertDialogBuilder(
            requireContext(),
            R.style.ThemeOverlay_App_MaterialAlertDialog
        )
            .setTitle(R.string.select_language_title)
            .setView(binding.root)
            .setPositiveButton(R.string.select) { _, _ ->
                val newLanguage = chooseLanguageViewModel.newLanguage
                // The locale is changed before navigating, and the language is passed on even when
                // it is null or empty.
                changeLanguage(newLanguage)
                navigateSupplying(newLanguage)
            }
            .setNeutralButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }.create()
    }

    /**
     * A null or empty choice makes Lingver follow the system locale, a choice equal to the current
     * language does nothing, and any other value is set as the new locale; for example, current
     * "en" with choice "en" skips both calls.
     */
    private fun changeLanguage(newLanguage: String?) {
        val currentLanguage = languageChangeHelper.getLanguage()
        when {
            newLanguage.isNullOrEmpty() -> {
                languageChangeHelper.setFollowSystemLocale(requireContext())
            }
            currentLanguage != newLanguage -> {
                languageChangeHelper.setLocale(requireContext(), newLanguage)
            }
        }
    }

    private fun navigateSupplying(language: String?) {
        val action =
            ChooseLanguageDialogDirections.actionLanguageToSignUpMethod(
                language
            )
        findNavController().navigate(action)
    }

    override fun onDestroyView() {
        // Dropping the reference lets the binding's views be released once the dialog's view is
        // gone.
        _binding = null
        super.onDestroyView()
    }
}
