/*
 * Runs the sign-up screen: it inflates a data-bound layout whose fields feed
 * CreateAccountViewModel, then wires tab switching, phone validation through the country code
 * picker, lower-casing of the email, legal links, hint colouring and the submit actions into that
 * view model. Submitting always goes through createUser(), from either the main button or the
 * keyboard send action. The view model answers through its event channel, which handleEvent turns
 * into loading state on the activity-scoped SharedPresentationViewModel, snackbars, an error
 * dialog or navigation. All wiring happens in onCreateView, so listeners and observers follow the
 * view lifecycle, and the binding is cleared in onDestroyView.
 */
package org.readium.r2.testapp.register

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.yariksoffice.lingver.Lingver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentRegistrationCreateAccountBinding
import org.readium.r2.testapp.login.viewmodels.SharedPresentationViewModel
import org.readium.r2.testapp.register.viewmodels.CreateAccountViewModel
import org.readium.r2.testapp.register.viewmodels.factories.CreateAccountViewModelFactory
import org.readium.r2.testapp.utils.AllLowerInputFilter
import org.readium.r2.testapp.utils.UiConstants
import org.readium.r2.testapp.utils.WindowChangingFragment
import org.readium.r2.testapp.utils.extensions.colorizeSpans
import org.readium.r2.testapp.utils.extensions.makeLinks
import org.readium.r2.testapp.webview.WebViewActivity

/**
 * Passes a colour resource to WindowChangingFragment; nothing else here uses that colour.
 */
class CreateAccountFragment : WindowChangingFragment(R.color.redesign_accent_gray) {

    private var _binding: FragmentRegistrationCreateAccountBinding? = null // This property is only valid between onCreateView and
    private val binding get() = _binding!! // onDestroyView.

    /**
     * Scoped to this fragment and built by a factory that needs the Application, while
     * presentationViewModel is scoped to the host activity so loading state is shared beyond this
     * screen.
     */
    private val createAccountViewModel: CreateAccountViewModel by viewModels { CreateAccountViewModelFactory(requireActivity().application) }
    private val presentationViewModel: SharedPresentationViewModel by activityViewModels()
    /**
     * Fetched lazily, on first use in setCurrentLanguage.
     */
    private val languageChangeHelper: Lingver by lazy { Lingver.getInstance() }

    /**
     * Dialing codes, without the plus, for which doNavigationEvent sends phone sign-ups to the
     * ambassador screen instead of verification.
     */
    private object CountryCodes {
        const val KENYA = 254

        const val PHILIPPINES = 63
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentRegistrationCreateAccountBinding.inflate(inflater, container, false)

        binding.viewModel = createAccountViewModel
        // Binding to the view lifecycle lets LiveData expressions in the layout update and stop
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.languagesArrayResource = R.array.languages

        // Every set-up step below reads binding, so they must all run after the inflation above.
        setUpFieldSwapWithTab()

        setupPhoneField()

        setupEmailField()

        setUpToolbar()

        setUpTermsAndConditionsLinks()

        colorizeFieldHints()

        setUpCreateAccountButton()

        setUpKeyboardAction()

        setupEventObserver()

        setCurrentLanguage()

        return binding.root
    }

    private fun setUpFieldSwapWithTab() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab is ignored; any position other than UiConstants.EMAIL_POSITION counts
                // as phone. postValue delivers the change on the main thread later, not
                // immediately.
                tab?.let { createAccountViewModel.isEmailSelected.postValue(tab.position == UiConstants.EMAIL_POSITION) }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) { }

            override fun onTabUnselected(tab: TabLayout.Tab?) { }
        })
    }

    private fun setupPhoneField() {
        // Registering the EditText lets the picker combine the typed digits with the selected
        // country, which the validity listener and fullNumberWithPlus rely on.
        binding.countryCodePicker.registerCarrierNumberEditText(binding.phone)
        val fontType = ResourcesCompat.getFont(requireContext(), R.font.noto_sans)
        binding.countryCodePicker.setDialogTypeFace(
            Typeface.create(fontType, Typeface.NORMAL)
        )

        setValidityChangeListener()

        setupFullNumberObserver()
    }

    /*
     * This method sets a phone number validity change callback that will be triggered each time the user is typing the phone number according to
     * the country code selected, or when the user selects a new country code
     */
    private fun setValidityChangeListener() {
        // The value is set synchronously, unlike the postValue used by the tab listener.
        binding.countryCodePicker.setPhoneNumberValidityChangeListener { isValidNumber ->
            createAccountViewModel.phoneCcpValidity.value = isValidNumber
        }
    }

    private fun setupFullNumberObserver() {
        // Whenever a phone number is typed, hands the full number including the
        // country code from the CountryCodePicker to the view model
        createAccountViewModel.phone.observe(viewLifecycleOwner) { phoneNumber ->
            if (phoneNumber.isNotBlank()) {
                val fullPhoneNumber = binding.countryCodePicker.fullNumberWithPlus
                createAccountViewModel.setFullValidatedNumber(fullPhoneNumber)
            }
        }
    }

    private fun setupEmailField() {
        // Assigning a new array replaces any filters set in the layout with just this one.
        binding.email.filters = arrayOf(AllLowerInputFilter())
    }

    private fun setUpToolbar() {
        (activity as AppCompatActivity).run {
            setSupportActionBar(binding.materialToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    private fun setUpTermsAndConditionsLinks() {
        val eul = getString(R.string.terms_of_service_link_text)
        val privacy = getString(R.string.privacy_policy_link_text)
        val colorPrimary = ContextCompat.getColor(requireContext(), R.color.colorPrimary)

        // The spread passes the pairs as varargs; each pair is the text to turn into a link and
        // what a tap on it does.
        binding.termsAndConditions.makeLinks(
            *arrayOf(
                Pair(
                    eul,
                    View.OnClickListener {
                        // Each link opens the web view titled with its own link text.
                        startActivityFromIntent(
                            eul,
                            "https://books.example/docu/eula.html"
                        )
                    }
                ),
                Pair(
                    privacy,
                    View.OnClickListener {
                        startActivityFromIntent(
                            privacy,
                            "https://books.example/docu/privacy.html"
                        )
                    }
                )
            ),
            linkColor = colorPrimary,
            isLinkUnderlined = false
        )
    }

    private fun colorizeFieldHints() {
        val coloredCharacter = getString(R.string.create_account_colorized_character)
        val colorPrimary = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        // colorizeSpans receives the text to mark and its colour as one pair, shared by the three
        // labels below.
        val targetSpans = Pair(coloredCharacter, colorPrimary)

        binding.nameLabel.colorizeSpans(targetSpans)
        binding.usernameLabel.colorizeSpans(targetSpans)
        binding.passwordLabel.colorizeSpans(targetSpans)
    }

    private fun startActivityFromIntent(activityTitle: String, activityUrl: String) {
        val intent = Intent(context, WebViewActivity::class.java)
        // Title and URL travel as extras built by WebViewActivity's own helper, so they match what
        // that activity reads.
        intent.putExtras(WebViewActivity.webActivityBundle(activityTitle, activityUrl))
        startActivity(intent)
    }

    private fun setUpCreateAccountButton() {
        binding.buttonPanel.mainButton.setOnClickListener {
            // No result is read here; the outcome reaches this fragment later as events handled by
            // handleEvent.
            createAccountViewModel.createUser()
        }
    }

    private fun setUpKeyboardAction() {
        binding.passwordField.setOnEditorActionListener { _, actionId, _ ->

            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> createAccountViewModel.createUser()
            }
            // Returning false leaves the action unconsumed, so the system's default IME handling
            // still runs; actions other than send do nothing here.
            false
        }
    }

    private fun setupEventObserver() {
        // Events are received with the view lifecycle as owner, so delivery is tied to the current
        // view.
        createAccountViewModel.channel.receive(viewLifecycleOwner) { handleEvent(it) }
    }

    private fun handleEvent(event: CreateAccountViewModel.Event) {
        // The object events carry no data; the class events carry a string resource id in
        // messageRes.
        when (event) {
            CreateAccountViewModel.Event.ShowLoading -> presentationViewModel.startLoading()
            CreateAccountViewModel.Event.HideLoading -> presentationViewModel.stopLoading()
            CreateAccountViewModel.Event.Navigate -> doNavigationEvent()
            is CreateAccountViewModel.Event.StatusMessage -> showStatusMessage(event)
            is CreateAccountViewModel.Event.EmailNotSentError -> showEmailNotSentError(event)
            is CreateAccountViewModel.Event.LoginFailedError -> showLoginFailedError(event)
        }
    }

    private fun doNavigationEvent() {
        val navController = binding.root.findNavController()

        // Assumes isEmailSelected holds a value, since a null would throw here. Email always goes
        // to verify; for phone, code 254 or 63 goes to the ambassador screen, while any other
        // code, for example 1, goes to verify.
        if (createAccountViewModel.isEmailSelected.value!!) {
            navController.navigate(R.id.action_createAccount_to_verify)
        } else {
            when {
                isMobileNumberCountryVerificationIgnored() ->
                    navController.navigate(R.id.action_createAccountFragment_to_ambassadorFragment2)

                else ->
                    navController.navigate(R.id.action_createAccount_to_verify)
            }
        }
    }

    private fun isMobileNumberCountryVerificationIgnored(): Boolean {
        // The picker reports the dialing code as a plain integer, for example 254 rather than
        // "+254".
        return binding.countryCodePicker.selectedCountryCodeAsInt.let { countryCodeSelected ->
            countryCodeSelected == CountryCodes.KENYA || countryCodeSelected == CountryCodes.PHILIPPINES
        }
    }

    private fun showStatusMessage(event: CreateAccountViewModel.Event.StatusMessage) {
        val view = binding.root
        // messageRes is a string resource id, resolved against the root view's resources.
        val msg = view.resources.getString(event.messageRes)

        val snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    private fun showEmailNotSentError(event: CreateAccountViewModel.Event.EmailNotSentError) {
        // Builds a three-choice error dialog: cancel only dismisses, login goes to the login
        // screen, and sign-up restarts at language choice.
        MaterialAlertDialogBuilder(
            requireContext(),
            R.style.ThemeOverlay_App_MaterialAlertDialog_Error
        )
            .setMessage(event.messageRes)
            .setNeutralButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setNegativeButton(R.string.login_button_text) { dialog, _ ->
                navigateToLogin()
                // Navigation is triggered before the dialog is dismissed.
                dialog.dismiss()
            }
            .setPositiveButton(R.string.landing_page_sign_up_button_text) { dialog, _ ->
                navigateToSignup()
                dialog.dismiss()
            }
            .create()
            .apply {
                // Width is changed after create() and before show() so the dialog spans the
                // screen; if there is no window, this block is skipped.
                window?.run {
                    attributes = attributes?.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            }
            .show()
    }

    private fun navigateToSignup() {
        val action =
            CreateAccountFragmentDirections.actionCreateAccountToChooseLanguage()
        findNavController().navigate(action)
    }

    private fun navigateToLogin() {
        val action =
            CreateAccountFragmentDirections.actionCreateAccountToLogin()
        findNavController().navigate(action)
    }

    private fun showLoginFailedError(event: CreateAccountViewModel.Event.LoginFailedError) {
        val view = binding.root
        val msg = view.resources.getString(event.messageRes)

        val snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG)
        // The snackbar shows at once, and 1000 ms later the main-thread coroutine moves to login.
        // It runs on the fragment's lifecycleScope, so destroying the fragment cancels the pending
        // navigation.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1000)
            navigateToLogin()
        }
        snackbar.show()
    }

    private fun setCurrentLanguage() {
        // When the helper follows the system locale the view model is left alone; otherwise the
        // app's chosen language is pushed into it.
        if (languageChangeHelper.isFollowingSystemLocale) return

        createAccountViewModel.setLanguage(languageChangeHelper.language)
    }

    /**
     * After this the binding getter throws, so nothing may touch binding until the next
     * onCreateView.
     */
    override fun onDestroyView() {
        _binding = null // Required to prevent memory leaks.
        super.onDestroyView()
    }
}
