/*
 * Runs the login screen. It binds the layout to LoginViewModel and wires password login, the
 * register and forgot-password links, and three social sign-in routes: Google through an
 * activity-result launcher, Twitter through a WebView dialog, and Facebook through a callback
 * manager fed from onActivityResult. Both view models report back through one-shot events observed
 * on the view lifecycle. Status events become Snackbars, and navigation events lead to the library
 * activity, verification or the sign-up steps. googleLauncher must be registered in onAttach,
 * binding is usable only between onCreateView and onDestroyView, and the Google client is signed
 * out on destroy.
 */
package org.readium.r2.testapp.login

import android.content.Context
import android.content.Intent
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentLoginBinding
import org.readium.r2.testapp.library.LibraryActivity
import org.readium.r2.testapp.login.viewmodels.LoginViewModel
import org.readium.r2.testapp.sso.getGoogleSignInOptions
import org.readium.r2.testapp.sso.google.GoogleUtils
import org.readium.r2.testapp.sso.twitter.TwitterWebViewClient
import org.readium.r2.testapp.sso.viewmodels.SocialLoginViewModel
import org.readium.r2.testapp.sso.viewmodels.factories.SocialLoginViewModelFactory
import org.readium.r2.testapp.utils.EventObserver
import org.readium.r2.testapp.utils.VoidEventObserver
import org.readium.r2.testapp.utils.WindowChangingFragment
import org.readium.r2.testapp.utils.extensions.colorizeSpans
import org.readium.r2.testapp.utils.extensions.makeLinks

import timber.log.Timber

/**
 * Configures Login screen
 */
class LoginFragment : WindowChangingFragment(R.color.navigation_bar_color, R.color.colorPrimary) {

    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * The delegate is lazy, so the factory, and its requireActivity call, runs only on first
     * access, after the fragment is attached.
     */
    private val socialLoginViewModel: SocialLoginViewModel by viewModels {
        createViewModelFactory()
    }

    private lateinit var googleLauncher: ActivityResultLauncher<Intent>
    /**
     * Reassigned on every Twitter attempt, so the WebView callbacks dismiss whichever dialog was
     * created last.
     */
    private lateinit var twitterDialog: Dialog
    /**
     * Stays null until the user starts Google sign-in, in which case onDestroy has nothing to sign
     * out.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    private var _binding: FragmentLoginBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null outside that window.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false).apply {
            // Lets LiveData expressions in the layout refresh with the view's lifecycle.
            lifecycleOwner = viewLifecycleOwner
            viewmodel = loginViewModel
        }

        // Every setup call reads binding, so they must run after _binding is assigned above.
        colorizeFieldHints()
        setUpRegisterLink()
        setUpLogInButton()
        setUpForgotPasswordLink()
        setUpToolbar()
        setupStatusMessageObservers()
        setupVerificationNavObserver()
        setUpGoogleLogin()
        setUpTwitterLogin()
        setUpFacebookLogin()

        return binding.root
    }

    private fun colorizeFieldHints() {
        val spanText = getString(R.string.create_account_colorized_character)
        val spanColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        val pair = (spanText to spanColor)
        // Both labels get the same pair, the span text from resources and the primary color.
        binding.usernameLabel.colorizeSpans(pair)
        binding.passwordLabel.colorizeSpans(pair)
    }

    private fun setUpLogInButton() {
        binding.logIn.setOnClickListener {
            loginViewModel.loginUser()
        }
    }

    private fun setUpForgotPasswordLink() {
        val clickableSpan = getString(R.string.forgot_password_button_text) to View.OnClickListener {
            findNavController().navigate(R.id.login_to_forgotPassword)
        }
        // makeLinks takes vararg text-to-listener pairs, so the single pair is spread from a
        // one-element array.
        binding.forgotPassword.makeLinks(*arrayOf(clickableSpan))
    }

    private fun setUpRegisterLink() {
        val clickableSpan = getString(R.string.no_account_clickable_span) to View.OnClickListener { view: View ->
            view.findNavController().navigate(LoginFragmentDirections.loginToRegister())
        }
        binding.registerText.makeLinks(*arrayOf(clickableSpan))
    }

    private fun setUpToolbar() {
        (activity as AppCompatActivity).run {
            setSupportActionBar(binding.materialToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    private fun setupStatusMessageObservers() {
        // The event content is a string resource id.
        loginViewModel.statusMessage.observe(viewLifecycleOwner, EventObserver {
            val message = getString(it)
            Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
        })

        socialLoginViewModel.statusMessage.observe(viewLifecycleOwner, EventObserver {
            // The event is a pair of a message resource and an optional argument resource. With
            // second set, the argument string is formatted into first; with second null, first is
            // shown as is.
            val secondArg = it.second?.let { arg -> getString(arg) }
            val message = secondArg?.let { arg ->
                getString(it.first, arg)
            } ?: getString(it.first)

            Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpMyBooksNavigation()
    }

    private fun setUpMyBooksNavigation() {
        // Password login and social login both end in the same catalog navigation.
        loginViewModel.navigateToCatalog.observe(
            viewLifecycleOwner,
            VoidEventObserver {
                navigateToCatalog()
            }
        )

        socialLoginViewModel.navigateToCatalog.observe(
            viewLifecycleOwner,
            VoidEventObserver {
                navigateToCatalog()
            }
        )

        // A new social user goes through the sign-up steps, as from SignUpMethodFragment.
        socialLoginViewModel.navigateToAfterSignUpSteps.observe(
            viewLifecycleOwner,
            VoidEventObserver {
                findNavController().navigate(R.id.ambassadorFragment)
            }
        )
    }

    private fun navigateToCatalog() {
        /*
        * Show a short Snackbar
        * and navigate to Catalog after a short delay
        */
        val loginSuccessfulMsg =
            binding.root.resources.getString(R.string.login_successful_text)
        // The Snackbar is built now and shown at the end of the method, so it appears while the
        // coroutine below waits.
        val snackbar =
            Snackbar.make(
                binding.root,
                loginSuccessfulMsg,
                Snackbar.LENGTH_SHORT
            )
        // lifecycleScope is cancelled when the fragment is destroyed, so leaving within the 500 ms
        // delay skips the activity start.
        lifecycleScope.launch {
            delay(500)
            val intent = Intent(requireContext(), LibraryActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK replaces the current task, so back from the library
                // does not return to login.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_TASK_ON_HOME
            }
            startActivity(intent)
        }
        snackbar.show()
    }

    private fun setupVerificationNavObserver() {
        loginViewModel.navigateToVerification.observe(viewLifecycleOwner, VoidEventObserver {
            findNavController().navigate(R.id.action_global_to_login_verify)
        })
    }

    private fun createViewModelFactory(): SocialLoginViewModelFactory {
        // The social view model needs the Application, which is supplied through this factory.
        return SocialLoginViewModelFactory(requireActivity().application)
    }

    override fun onAttach(context: Context) {
        /*
        * Instantiate object before view is created, otherwise will crash if called later on
        * */
        googleLauncher = createGoogleLauncher()
        // The launcher is registered before super.onAttach, because registerForActivityResult must
        // be called before the fragment is created.
        super.onAttach(context)
    }

    private fun createGoogleLauncher(): ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // On success, the auth code and ID token go to the view model to get an access token
            // and log in. Errors other than an ApiException with SIGN_IN_FAILED show nothing here.
            GoogleUtils.parseActivityResult(
                it,
                { authCode, idToken ->
                    socialLoginViewModel.getGoogleAccessTokenAndLogin(authCode, idToken)
                },
                { error ->
                    if (error is ApiException && error.statusCode == GoogleSignInStatusCodes.SIGN_IN_FAILED) {
                        // Google sign-in failed
                        val errorMsg = binding.root.resources.getString(R.string.google_getting_token_failed)
                        Snackbar.make(binding.root, errorMsg, Snackbar.LENGTH_LONG).show()
                    }
                }
            )
        }

    private fun setUpGoogleLogin() {
        binding.googleSignUp.setOnClickListener {
            startGoogleSignInFlow()
        }
    }

    private fun startGoogleSignInFlow() {
        // A new client is built on every click and replaces the previous one, so only the last one
        // is signed out in onDestroy.
        googleSignInClient = GoogleSignIn.getClient(requireActivity(), getGoogleSignInOptions())
        val signInIntent = googleSignInClient?.signInIntent
        googleLauncher.launch(signInIntent)
    }

    private fun setUpTwitterLogin() {
        binding.twitterSignUp.setOnClickListener {
            startTwitterSignInFlow()
        }
    }

    private fun startTwitterSignInFlow() {
        // Each click gets a fresh LiveData and adds another observer for the view's lifetime.
        val authorizationUrl: LiveData<String?> = socialLoginViewModel.twitterAuthorizationUrl()

        authorizationUrl.observe(viewLifecycleOwner, Observer { url ->
            if (url != null) {
                showTwitterWebViewDialog(url)
            }
        })
    }

    private fun showTwitterWebViewDialog(url: String) {
        twitterDialog = Dialog(requireContext())
        val webView = WebView(requireContext()).apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            webViewClient = createTwitterWebViewClient()
            // JavaScript is turned on for the authorization page loaded in the dialog.
            settings.javaScriptEnabled = true
            loadUrl(url)
        }

        twitterDialog.setContentView(webView)
        twitterDialog.show()
    }

    /**
     * The first callback receives the OAuth verifier on success, and the second receives a string
     * resource id on error. Both close the dialog first.
     */
    private fun createTwitterWebViewClient(): TwitterWebViewClient = TwitterWebViewClient(
        { oauthVerifier ->
            // Callback when login completes
            twitterDialog.dismiss()
            // The verifier is handed to the view model to get the token and log in.
            socialLoginViewModel.getTokenAndLogin(oauthVerifier)
        },
        { messageRes: Int ->
            // Callback for when there are errors
            twitterDialog.dismiss()
            val errorMessage = getString(messageRes)
            Snackbar.make(binding.root, errorMessage, Snackbar.LENGTH_LONG).show()
        }
    )

    private fun setUpFacebookLogin() {
        binding.facebookSignUp.setOnClickListener {
            // The fragment is passed in so the Facebook flow can start from it, and its result
            // comes back through onActivityResult below.
            socialLoginViewModel.startFacebookLoginFlow(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwards every result to the Facebook callback manager before the default handling.
        socialLoginViewModel.facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Signs out only if startGoogleSignInFlow ran and set the client.
        googleClientSignOut()
    }

    // Signs the Google client out so the signed-in account is not remembered
    private fun googleClientSignOut() {
        googleSignInClient?.signOut()?.apply {
            addOnCompleteListener {
                Timber.i("Google manager signed out successfully: ${this.isSuccessful}")
            }
        }
    }

    override fun onDestroyView() {
        // Cleared here because the fragment can outlive its view, and holding the binding would
        // keep the destroyed views reachable.
        _binding = null
        super.onDestroyView()
    }
}
