/*
 * Runs social sign-in with Google, Twitter and Facebook for the view layer. It gets a token from
 * each provider and passes it to SocialLoginUseCase, then publishes the outcome as one-shot
 * LiveData events. Google exchanges an auth code, Twitter swaps a request token and verifier for
 * an access token, and Facebook delivers its token through a callback registered at construction.
 * All three paths meet in handleLoginResult, which turns the status into navigation or an error
 * message. Every login call gets the language recorded by recordLanguageForRegistration, so that
 * method must run before a flow starts for the language to count.
 */
package org.readium.r2.testapp.sso.viewmodels

import android.app.Application

import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.readium.r2.testapp.R
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.sso.facebookPermissionConfiguration
import org.readium.r2.testapp.sso.twitterSignInConfiguration
import org.readium.r2.testapp.sso.usecases.SocialLoginStatus
import org.readium.r2.testapp.sso.usecases.SocialLoginUseCase
import org.readium.r2.testapp.utils.Event
import org.readium.r2.testapp.utils.VoidEvent
import org.readium.r2.testapp.utils.postEvent

import timber.log.Timber

import twitter4j.TwitterException

private const val GOOGLE_PROVIDER_NAME = "Google"

private const val FACEBOOK_PROVIDER_NAME = "Facebook"

private const val TWITTER_PROVIDER_NAME = "Twitter"

class SocialLoginViewModel(
    application: Application,
    private val socialLoginUseCase: SocialLoginUseCase
) : AndroidViewModel(application) {

    /**
     * Stays null until recordLanguageForRegistration gets a non-null value; a later null call
     * keeps the language already stored.
     */
    private var displayLanguage: String? = null

    private val repository = AccountRepository.getInstance(application)

    /*
    Navigations
     */
    private val _navigateToAfterSignUpSteps = MutableLiveData<VoidEvent>()
    val navigateToAfterSignUpSteps: LiveData<VoidEvent>
        get() = _navigateToAfterSignUpSteps

    private val _navigateToCatalog = MutableLiveData<VoidEvent>()
    val navigateToCatalog: LiveData<VoidEvent>
        get() = _navigateToCatalog


    /**
     * The first value is the string resource for the user message; the second is an optional
     * resource used as its formatting argument, such as the provider name, and is null when the
     * message needs none.
     */
    private val _statusMessage = MutableLiveData<Event<Pair<Int, Int?>>>()
    val statusMessage: LiveData<Event<Pair<Int, Int?>>>
        get() = _statusMessage

    private val _userManagementStatus = MutableLiveData<Event<Int>>()
    val userManagementStatus: LiveData<Event<Int>>
        get() = _userManagementStatus

    fun recordLanguageForRegistration(language: String?) {
        if (language != null) {
            displayLanguage = language
        }
    }

    /*
    ********** Google **********
     */

    fun getGoogleAccessTokenAndLogin(authCode: String, userIdToken: String) =
        viewModelScope.launch(Dispatchers.IO) {

            // Runs on the IO dispatcher. A Success whose data is null still goes on to
            // loginWithGoogle, with an empty token because of orEmpty.
            when (val result = repository.getGoogleAccessToken(authCode, userIdToken)) {
                is Result.Success -> {
                    val accessToken =
                        result.data?.accessToken.orEmpty()

                    loginWithGoogle(accessToken)
                }
                is Result.Failure -> {
                    logError(
                        R.string.google_getting_token_failed, null,
                        "Getting access token from google FAILED with error code: ${result.statusCode}"
                    )
                }
                is Result.NetworkError -> {
                    logError(
                        R.string.google_getting_token_failed, null,
                        "Getting access token from google FAILED with network error!"
                    )
                }
            }
        }

    /**
     * Uses postEvent, so it can be called from IO coroutines; the user sees only the resource
     * pair, while the detailed text goes only to the log.
     */
    private fun logError(userMessageRes: Int, formattingArgument: Int?, systemLog: String) {
        val message = Pair(userMessageRes, formattingArgument)
        _statusMessage.postEvent(message)
        Timber.e(systemLog)
    }


    private suspend fun loginWithGoogle(accessToken: String) {
        val googleLoginStatus = socialLoginUseCase.loginWithGoogle(accessToken, displayLanguage)
        handleLoginResult(googleLoginStatus, R.string.google_provider, GOOGLE_PROVIDER_NAME)
    }

    /**
     * Shared by all three providers: provider is the resource shown in the user message and
     * providerForLogging is the plain name written to the log. Success posts switched_to_parent
     * and then catalog navigation; NewUser only navigates to the after-sign-up steps and posts no
     * message.
     */
    private fun handleLoginResult(
        result: SocialLoginStatus<Unit>,
        provider: Int,
        providerForLogging: String
    ) {
        when (result) {
            is SocialLoginStatus.Success -> {
                Timber.i("Profile saved successfully")
                _userManagementStatus.postEvent(R.string.switched_to_parent)
                _navigateToCatalog.postEvent()
            }
            is SocialLoginStatus.NewUser -> {
                _navigateToAfterSignUpSteps.postEvent()
            }
            is SocialLoginStatus.Failure -> {
                logError(
                    R.string.social_login_with_provider_failed, provider,
                    "$providerForLogging login FAILED with error code: ${result.statusCode}"
                )
            }
            is SocialLoginStatus.NetworkError -> {
                logError(
                    R.string.social_login_with_provider_failed, provider,
                    "$providerForLogging login FAILED with network error!"
                )
            }
        }
    }
    /*
    ********** Twitter **********
     */

    fun twitterAuthorizationUrl(): LiveData<String?> = liveData {

        // The liveData block runs once the result is observed and emits either the authorization
        // URL, built from the configured base URL plus the request token, or null on failure.
        try {
            val requestToken = repository.getTwitterRequestToken()
            // RequestToken.authorizationURL reads twitter4j's global configuration, not the client's.
            emit("${twitterSignInConfiguration.oAuthAuthorizationURL}?oauth_token=${requestToken.token}")
        } catch (twitterException: TwitterException) {
            Timber.e(twitterException)
            _statusMessage.postEvent(Pair(R.string.twitter_authorization_exception, null))
            emit(null)
        } catch (illegalStateException: IllegalStateException) {
            // Fall back to logging in with the stored Twitter OAuth token
            val apiToken = repository.getTwitterOAuthToken()
            loginWithTwitter(apiToken.token, apiToken.tokenSecret)
            _statusMessage.postEvent(Pair(R.string.state_authorization_exception, null))
            emit(null)
        }
    }

    /**
     * Launched on the scope's default dispatcher; loginWithTwitter moves the use-case call to IO
     * itself. A TwitterException here is only logged, and no status message is posted.
     */
    fun getTokenAndLogin(oAuthVerifier: String) =
        viewModelScope.launch {
            try {
                val apiToken = repository.getOAuthAccessToken(oAuthVerifier)
                loginWithTwitter(apiToken.token, apiToken.tokenSecret)
            } catch (te: TwitterException) {
                Timber.e(te)
            }
        }

    private suspend fun loginWithTwitter(accessToken: String, secret: String) {
        // Moves the use-case call off the calling thread for either caller. handleLoginResult only
        // posts events, so it can run here.
        withContext(Dispatchers.IO) {
            val twitterLoginStatus =
                socialLoginUseCase.loginWithTwitter(accessToken, secret, displayLanguage)

            handleLoginResult(twitterLoginStatus, R.string.twitter_provider, TWITTER_PROVIDER_NAME)
        }
    }

    /*
    ********** Facebook **********
     */

    val facebookCallbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }

    /**
     * Registering reads facebookCallbackManager, so the lazy manager is created at construction
     * rather than on first use by the view.
     */
    init {
        registerFacebookCallBack()
    }

    private fun registerFacebookCallBack() {
        repository.facebookManager.registerCallback(
            facebookCallbackManager,
            object : FacebookCallback<LoginResult> {
                // Hands only the token string to loginWithFacebook, which starts its own IO
                // coroutine; a cancel is just logged and posts no message.
                override fun onSuccess(result: LoginResult) {
                    loginWithFacebook(result.accessToken.token)
                }

                override fun onCancel() {
                    Timber.i("User cancelled facebook login")
                }

                override fun onError(error: FacebookException) {
                    Timber.e(error)
                    _statusMessage.postEvent(Pair(R.string.facebook_login_failed, null))
                }
            }
        )
    }

    /**
     * Returns the launched Job and, like the other flows, reports only through the events posted
     * by handleLoginResult.
     */
    private fun loginWithFacebook(accessToken: String) = viewModelScope.launch(Dispatchers.IO) {
        val result = socialLoginUseCase.loginWithFacebook(accessToken, displayLanguage)

        handleLoginResult(result, R.string.facebook_provider, FACEBOOK_PROVIDER_NAME)
    }

    /**
     * The outcome of this login does not come back here; it arrives in the callback registered in
     * init.
     */
    fun startFacebookLoginFlow(fragment: Fragment) {
        repository.facebookManager.logIn(
            fragment,
            facebookPermissionConfiguration
        )
    }

    /**
     * Logs out of the Facebook session whenever the ViewModel is cleared, then calls the base
     * implementation.
     */
    override fun onCleared() {
        repository.facebookManager.logOut()
        super.onCleared()
    }
}
