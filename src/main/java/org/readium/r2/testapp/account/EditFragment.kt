/*
 * Runs the account edit screen: the layout is data-bound to EditViewModel, and helper setups wire
 * the phone field, the save button and the dropdowns. The binding exists only between onCreateView
 * and onDestroyView, so every setup runs from onViewCreated. Phone data takes a loop: a change to
 * the view model's phone value makes the country picker build the full number, which is sent back
 * to the view model. A stored number is loaded in a coroutine. Saving calls updateInformation, and
 * the view model answers through observed LiveData: a string resource shown as a Snackbar, or a
 * language that changes the locale and rebuilds the screen.
 */
package org.readium.r2.testapp.account

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.yariksoffice.lingver.Lingver
import kotlinx.coroutines.launch
import org.readium.r2.testapp.R
import org.readium.r2.testapp.account.viewmodels.EditViewModel
import org.readium.r2.testapp.account.viewmodels.factories.EditViewModelFactory
import org.readium.r2.testapp.databinding.FragmentAccountEditBinding
import org.readium.r2.testapp.utils.EventObserver
import android.os.Bundle

class EditFragment: Fragment() {

    private var _binding: FragmentAccountEditBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, while _binding is null.
     */
    private val binding: FragmentAccountEditBinding
        get() = _binding!!

    /**
     * The factory needs the Application, and the view model is scoped to this fragment.
     */
    private val editViewModel: EditViewModel by viewModels {
        EditViewModelFactory(requireActivity().application)
    }

    /**
     * Lazy initialization of the language change helper.
     */
    private val languageChangeHelper: Lingver by lazy {
        Lingver.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccountEditBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // The view lifecycle owner lets LiveData expressions in the layout update, and it
            // stops them when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = editViewModel
            languagesArrayResource = R.array.languages
            gendersArrayResource = R.array.genders
        }
        // Every setup below reads the binding, so the calls must stay after the binding has been
        // assigned and configured.
        setUpToolbar()
        setupPhoneField()
        cleanUpNameLabel()
        setUpSend()
        setUpMessageObserver()
        setupChangeLanguageObserver()
        hideKeyboardWhenGenderIsSelected()
        hideKeyboardWhenLanguageIsSelected()
    }

    // Setup toolbar.
    private fun setUpToolbar() {
        val activity = this.activity as AppCompatActivity
        activity.setSupportActionBar(binding.materialToolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    // Setup Phone number field.
    private fun setupPhoneField() {
        // Links the phone EditText to the picker, so the picker can join its digits with the
        // selected country code.
        binding.countryCodePicker.registerCarrierNumberEditText(binding.phone)

        val font = ResourcesCompat.getFont(requireContext(), R.font.noto_sans)
        // If getFont returns null, Typeface.create falls back to the default family in the normal
        // style.
        val typeface: Typeface? = Typeface.create(font, Typeface.NORMAL)
        binding.countryCodePicker.setDialogTypeFace(typeface)
        setupFullNumberObserver()
        setPersistedPhoneNumber()
    }

    // Setup the full phone number with country code observer.
    private fun setupFullNumberObserver() {
        // For each new phone value, the picker's combined number is sent back with its country
        // code. For example, code "1" and digits "5550100" give "+15550100" and "1".
        editViewModel.phone.observe(viewLifecycleOwner) {
            val phoneNumberWithCode = binding.countryCodePicker.fullNumberWithPlus
            val selectedCountryCode = binding.countryCodePicker.selectedCountryCode
            editViewModel.setFullValidatedNumber(phoneNumberWithCode, selectedCountryCode)
        }
    }

    // Set phone number from the last saved repository.
    private fun setPersistedPhoneNumber() {
        // Runs on the view lifecycle scope, so the coroutine is cancelled if the view is destroyed
        // before the stored number arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            editViewModel.getPersistedPhoneNumber()?.let {
                // A null or empty stored number leaves the picker unchanged.
                if (it.isNotEmpty()) {
                    binding.countryCodePicker.fullNumber = it
                }
            }
        }
    }

    private fun cleanUpNameLabel() {
        // Drops a trailing required marker, so "Name *" becomes "Name". Text without that suffix
        // is left as it is.
        val text = binding.nameLabel.text.removeSuffix(" *")
        binding.nameLabel.text = text
    }

    // Saves the edited information when the user clicks on the save button.
    private fun setUpSend() {
        binding.saveEdit.setOnClickListener {
            editViewModel.updateInformation()
        }
    }

    private fun setUpMessageObserver() {
        editViewModel.statusMessage.observe(
            viewLifecycleOwner,
            EventObserver { stringResId ->
                val string = binding.root.resources.getString(stringResId)
                // The event payload is a string resource ID, resolved here before it is shown.
                val snackBar = Snackbar.make(binding.root, string, Snackbar.LENGTH_SHORT)
                snackBar.show()
            }
        )
    }

    /**
     * Observer for any "Save" special behavior needed, when the language changes is updated.
     */
    private fun setupChangeLanguageObserver() {
        editViewModel.updateLanguage.observe(
            viewLifecycleOwner,
            EventObserver { newLanguage ->
                if (languageChangeHelper.getLanguage() != newLanguage) {
                    // Change app language.
                    languageChangeHelper.setLocale(requireContext(), newLanguage)
                    recreateFragment()
                }
            })
    }

    /**
     * Needed for updating text associated with UI changes due to language changes.
     */
    private fun recreateFragment() {
        findNavController().apply {
            // Popping first and then navigating to the same destination rebuilds this screen with
            // the new locale's strings and leaves a single copy on the back stack.
            popBackStack()
            navigate(R.id.editFragment)
        }
    }

    private fun hideKeyboardWhenLanguageIsSelected() {
        binding.language.setOnClickListener {
            hideKeyboardOnClick()
        }
    }

    private fun hideKeyboardWhenGenderIsSelected() {
        binding.gender.setOnClickListener {
            hideKeyboardOnClick()
        }
    }

    // Method that hides the keyboard when needed.
    private fun hideKeyboardOnClick() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 means no extra hide conditions. If the view is already gone, a null token is
        // passed.
        imm.hideSoftInputFromWindow(this.view?.windowToken, 0)
    }

    override fun onDestroyView() {
        // Releases the view references held by the binding, because the fragment can outlive its
        // view.
        _binding = null
        super.onDestroyView()
    }
}
