/*
 * Offers the ways to sign up: a button that navigates to the registration form, and Google,
 * Twitter and Facebook sign-in, each passing credentials to one shared SocialLoginViewModel.
 * Google runs through an activity-result launcher registered in onAttach, Twitter through a
 * WebView dialog whose client reports a verifier or an error, and Facebook through the view
 * model's callback manager, fed from onActivityResult. Status messages and two navigation events
 * from the view model are observed on the view lifecycle. On success a snackbar shows, and 500 ms
 * later the library opens as a new task or the after-sign-up screen opens.
 */
package org.readium.r2.testapp.login

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentLandingSignUpMethodBinding
import org.readium.r2.testapp.library.LibraryActivity
import org.readium.r2.testapp.sso.getGoogleSignInOptions
import org.readium.r2.testapp.sso.google.GoogleUtils
import org.readium.r2.testapp.sso.twitter.TwitterWebViewClient
import org.readium.r2.testapp.sso.viewmodels.SocialLoginViewModel
import org.readium.r2.testapp.sso.viewmodels.factories.SocialLoginViewModelFactory
import org.readium.r2.testapp.utils.EventObserver
import org.readium.r2.testapp.utils.VoidEventObserver
import org.readium.r2.testapp.utils.WindowChangingFragment
import timber.log.Timber
import android.app.Dialog

class SignUpMethodFragment : WindowChangingFragment(
    R.color.navigation_bar_color,
    R.color.colorPrimary
) {

    private var _binding: FragmentLandingSignUpMethodBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws a
     * NullPointerException, so every caller, including the async callbacks, relies on the view
     * still existing.
     */
    private val binding: FragmentLandingSignUpMethodBinding get() = _binding!!

    /**
     * Scoped to this fragment and built by createViewModelFactory from the application, so it
     * survives configuration changes while the fragment stays alive.
     */
    private val socialLoginViewModel: SocialLoginViewModel by viewModels(
        factoryProducer = ::createViewModelFactory
    )

    private val navArgs by navArgs<SignUpMethodFragmentArgs>()

    // Google specific
    private lateinit var googleLauncher: ActivityResultLauncher<Intent>
    /**
     * Stays null until the Google button is first pressed; it is kept so onDestroy can sign it
     * out.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    /**
     * Assigned in showTwitterWebViewDialog before the web view client that dismisses it is
     * created, so the client's callbacks always find it initialised.
     */
    private lateinit var twitterDialog: Dialog

    override fun onAttach(context: Context) {
        // The launcher is registered here, before super and before the fragment is created,
        // because the Activity Result API rejects registrations made after the fragment has
        // started.
        googleLauncher = createGoogleLauncher()
        super.onAttach(context)
    }

    /**
     * GoogleUtils.parseActivityResult splits the result into success and failure. On success, the
     * auth code and ID token go to the view model for the token exchange and login. On failure, a
     * snackbar appears only for an ApiException with SIGN_IN_FAILED; any other error is dropped
     * without a message.
     */
    private fun createGoogleLauncher(): ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult ->
            GoogleUtils.parseActivityResult(
                activityResult,
                { authCode, userIdToken ->
                    socialLoginViewModel.getGoogleAccessTokenAndLogin(authCode, userIdToken)
                },
                { error ->
                    if ((error as? ApiException)?.statusCode == GoogleSignInStatusCodes.SIGN_IN_FAILED) {
                        val root = binding.root
                        val message = root.resources.getString(R.string.google_getting_token_failed)
                        val snackBar =
                            Snackbar.make(root, message, Snackbar.LENGTH_LONG)
                        snackBar.show()
                    }
                }
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on each onCreate, so the language from the navigation arguments is recorded again
        // whenever the fragment is recreated.
        socialLoginViewModel.recordLanguageForRegistration(navArgs.language)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting the lifecycle owner to the view's lifecycle lets LiveData bound in the layout
        // update, and stops those updates once the view is destroyed.
        _binding = FragmentLandingSignUpMethodBinding.inflate(inflater, container, false)
            .apply { lifecycleOwner = viewLifecycleOwner }

        setUpToolbar()
        setUpStatusMessages()
        setUpSignUpButton()
        setUpGoogleLogin()
        setUpTwitterLogin()
        setUpFacebookLogin()

        return binding.root
    }

    private fun setUpToolbar() {
        // Throws ClassCastException if the host activity is not an AppCompatActivity.
        val appCompatActivity = (activity as AppCompatActivity)
        appCompatActivity.setSupportActionBar(binding.materialToolbar)
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        appCompatActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun createViewModelFactory(): SocialLoginViewModelFactory =
        SocialLoginViewModelFactory(requireActivity().application)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The navigation observers are attached here, after the view exists, so navigation events
        // reach a live view and NavController.
        setUpMyBooksNavigation()
        setupSignUpStepsNavigation()
    }

    private fun setUpStatusMessages() {
        // Each event carries a message resource id and an optional provider resource id. When a
        // provider is present, its string is passed as the format argument of the message.
        socialLoginViewModel.statusMessage.observe(
            viewLifecycleOwner,
            EventObserver { (id, provider) ->
                val textToShow =
                    if (provider != null) {
                        getString(id, getString(provider))
                    } else {
                        getString(id)
                    }
                val snackBar = Snackbar.make(binding.root, textToShow, Snackbar.LENGTH_LONG)
                snackBar.show()
            }
        )
    }

    /**
     ******** Sign up button. ********
     */
    private fun setUpSignUpButton() {
        binding.signUp.setOnClickListener {
            navigateToSignUp(it)
        }
    }

    private fun navigateToSignUp(view: View) {
        val navController = view.findNavController()
        navController.navigate(R.id.action_signUpMethod_to_register)
    }

    /**
     ******** Google Sign-in. ********
     */
    private fun setUpGoogleLogin() {
        binding.googleSignUp.setOnClickListener {
            startGoogleSignInFlow()
        }
    }

    private fun startGoogleSignInFlow() {
        // A new client is built on each press and replaces the previous one, so only the most
        // recent client is signed out in onDestroy.
        googleSignInClient = GoogleSignIn.getClient(requireActivity(), getGoogleSignInOptions())
        val intent = googleSignInClient?.signInIntent
        googleLauncher.launch(intent)
    }

    /**
     ******** Twitter Sign-in. ********
     */
    private fun setUpTwitterLogin() {
        binding.twitterSignUp.setOnClickListener {
            startTwitterSignInFlow()
        }
    }

    private fun startTwitterSignInFlow() {
        // Each press subscribes again to the view model's authorization URL, and a dialog opens
        // only when the URL is non-null.
        socialLoginViewModel.twitterAuthorizationUrl().observe(
            viewLifecycleOwner,
            { authorizationURL ->
                if (authorizationURL != null) {
                    showTwitterWebViewDialog(authorizationURL)
                }
            }
        )
    }

    private fun showTwitterWebViewDialog(authorizationURL: String) {
        // Each call creates a new dialog and WebView and overwrites twitterDialog.
        twitterDialog = Dialog(requireContext())
        val webViewTwitterLogin = WebView(requireContext())
        webViewTwitterLogin.isVerticalScrollBarEnabled = false
        webViewTwitterLogin.isHorizontalScrollBarEnabled = false
        webViewTwitterLogin.webViewClient = createTwitterWebViewClient()
        // JavaScript is enabled so that the scripts of the loaded authorization page can run.
        webViewTwitterLogin.settings.javaScriptEnabled = true
        webViewTwitterLogin.loadUrl(authorizationURL)
        twitterDialog.setContentView(webViewTwitterLogin)
        twitterDialog.show()
    }

    private fun createTwitterWebViewClient(): TwitterWebViewClient =
        TwitterWebViewClient(
            { verifier ->
                twitterDialog.dismiss()
                // The dialog is dismissed before the verifier goes to the view model, which
                // exchanges it for a token and logs in.
                socialLoginViewModel.getTokenAndLogin(verifier)
            },
            { errorMessage ->
                twitterDialog.dismiss()
                val root = binding.root
                // The client reports errors as string resource ids, which are resolved here.
                val textToShow = root.resources.getString(errorMessage)
                val snackBar = Snackbar.make(root, textToShow, Snackbar.LENGTH_LONG)
                snackBar.show()
            }
        )

    private fun setUpFacebookLogin() {
        binding.facebookSignUp.setOnClickListener {
            // The fragment itself is passed so the SDK can start its login from it; the result
            // comes back through onActivityResult.
            socialLoginViewModel.startFacebookLoginFlow(this)
        }
    }

    private fun setUpMyBooksNavigation() {
        socialLoginViewModel.navigateToCatalog.observe(
            viewLifecycleOwner,
            VoidEventObserver { navigateToCatalog() }
        )
    }

    private fun navigateToCatalog() {
        makeTransition(R.string.login_successful_text) {
            val intent = Intent(requireContext(), LibraryActivity::class.java)
            // Starts the library as the root of a fresh task, clearing the current back stack.
            intent.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    /**
     * The message is a string resource id. The snackbar is created first and shown right after the
     * delayed coroutine is launched, so the message is visible during the 500 ms wait.
     */
    private fun makeTransition(message: Int, transitionDelegate: () -> Unit) {
        val root = binding.root
        val snackBar = Snackbar.make(root, root.resources.getString(message), Snackbar.LENGTH_SHORT)
        // The 500 ms delay keeps the snackbar visible before the screen changes. Because the
        // coroutine runs in the view's lifecycleScope, it is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            transitionDelegate()
        }
        snackBar.show()
    }

    private fun setupSignUpStepsNavigation() {
        socialLoginViewModel.navigateToAfterSignUpSteps.observe(
            viewLifecycleOwner,
            VoidEventObserver { navigateToAmbassador() }
        )
    }

    private fun navigateToAmbassador() {
        makeTransition(R.string.social_sign_in_success) {
            val transition =
                SignUpMethodFragmentDirections.actionSignUpMethodToAmbassador()
            // Uses the Safe Args direction object generated for this fragment.
            binding.root.findNavController().navigate(transition)
        }
    }

    /**
     * This is required by the facebook SDK.
     */
    @Deprecated("onActivityResult is deprecated")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes every result to Facebook's callback manager before the default handling; Google
        // results do not come through here, since they use googleLauncher.
        socialLoginViewModel.facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Signs out the Google client if one was created; when the Google button was never
        // pressed, the safe calls do nothing.
        googleClientSignOut()
    }

    private fun googleClientSignOut() {
        googleSignInClient
            ?.signOut()
            ?.addOnCompleteListener {
                Timber.i("Google manager signed out successfully: ${it.isSuccessful}")
            }
    }

    override fun onDestroyView() {
        // The binding is released here because the view may be destroyed while the fragment lives
        // on, and any later binding access then throws.
        _binding = null
        super.onDestroyView()
    }
}
