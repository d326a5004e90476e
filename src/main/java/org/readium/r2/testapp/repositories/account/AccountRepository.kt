/*
 * Puts local account storage, token storage and the user-management REST service behind a single
 * entry point, one instance per Context through the companion's SingletonHolder. Account calls go
 * to AccountProvider, token calls go to AccessTokenManager, and network calls go to a service
 * built by ServiceBuilder, with access tokens turned into headers by toHeader. A typical sign-in
 * runs loginUser or a social login, then saveToken, then getProfileInfo, then persistAccount to
 * write the profile locally. Twitter and Facebook clients are created only on first use. Logout is
 * queued as background work rather than run inline.
 */
package org.readium.r2.testapp.repositories.account

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.facebook.login.LoginManager
import com.yariksoffice.lingver.Lingver
import de.rheinfabrik.heimdall2.OAuth2AccessToken
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import org.readium.r2.testapp.R
import org.readium.r2.testapp.accountmodels.tokens.AccessTokenManager
import org.readium.r2.testapp.domain.model.AccountDbModel
import org.readium.r2.testapp.domain.model.LoginSource
import org.readium.r2.testapp.login.workers.LogoutWorker
import org.readium.r2.testapp.network.FacebookLoginBody
import org.readium.r2.testapp.network.GoogleLoginBody
import org.readium.r2.testapp.network.GoogleSignInAccessToken
import org.readium.r2.testapp.network.LoginBody
import org.readium.r2.testapp.network.LoginResponse
import org.readium.r2.testapp.network.ProfileResponse
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.ServiceBuilder
import org.readium.r2.testapp.network.SocialLoginResponse
import org.readium.r2.testapp.network.TwitterLoginBody
import org.readium.r2.testapp.network.UpdateInformationBody
import org.readium.r2.testapp.network.UpdatePasswordBody
import org.readium.r2.testapp.network.UserManagementApi
import org.readium.r2.testapp.utils.SingletonHolder
import org.readium.r2.testapp.utils.extensions.appVersionName
import org.readium.r2.testapp.utils.extensions.toHeader
import org.readium.r2.testapp.sso.twitterSignInConfiguration
import timber.log.Timber
import twitter4j.Twitter
import twitter4j.TwitterFactory
import twitter4j.auth.AccessToken
import twitter4j.auth.RequestToken

/**
 * The constructor is private, so instances come only through the companion, which receives the
 * constructor reference.
 */
class AccountRepository private constructor(private val context: Context) {
    /**
     * The provider and token manager are fetched once per repository, so every delegating method
     * below works on the same stored state.
     */
    private val accountProvider = AccountProvider.getInstance(context)
    private val tokenManager = AccessTokenManager.from(context)

    private val userRestService = ServiceBuilder.buildUserService(UserManagementApi::class.java)
    /**
     * The Twitter client is built lazily from twitterSignInConfiguration, and one instance serves
     * all three Twitter methods. getOAuthAccessToken(oauthVerifier) completes the request-token
     * exchange on that same instance, so getTwitterRequestToken has to be called first.
     */
    private val twitterService by lazy { TwitterFactory(twitterSignInConfiguration).instance }
    /**
     * This is public and lazy, so the Facebook LoginManager singleton is looked up only when a
     * caller first touches it.
     */
    val facebookManager: LoginManager by lazy { LoginManager.getInstance() }

    companion object : SingletonHolder<AccountRepository, Context>(::AccountRepository)

    /**
     *  Local account storage
     */
    suspend fun saveAccount(account: AccountDbModel) = accountProvider.saveAccount(account)

    suspend fun getAccount(username: String) = accountProvider.getAccount(username)

    suspend fun editAccountData(
        username: String,
        name: String,
        phoneNumber: String?,
        dateOfBirth: String?,
        gender: String,
        language: String?
    ) = accountProvider.editAccountData(username, name, phoneNumber, dateOfBirth, gender, language)

    suspend fun changeCurrentUser(username: String) = accountProvider.changeCurrentUser(username)

    suspend fun clearCurrentUser() = accountProvider.clearCurrentUser()

    /**
     * This is the same current-account flow that isUserStateValid reads its first value from.
     */
    fun getAccountFlow() = accountProvider.currentAccount

    /**
     * Stores the fetched profile as the local account; returns false if a required value is missing
     * or saving fails.
     */
    suspend fun persistAccount(profileResponse: ProfileResponse, password: String, loginSource: LoginSource?): Boolean =
        try {
            // checkNotNull throws IllegalStateException when name, userState or loginSource is
            // null, and the catch below turns that into false. isReferred is true whenever the
            // profile has any non-null ambassadorId.
            profileResponse.userInfo.let { profile ->
                AccountDbModel(
                    username = profile.username,
                    password = password,
                    email = profile.email,
                    phoneNumber = profile.phoneNumber,
                    name = checkNotNull(profile.name) { "Missing Name value" },
                    language = profile.language,
                    userState = checkNotNull(profile.userState) { "Missing User State variable" },
                    loginSource = checkNotNull(loginSource) { "Missing login source" },
                    dateOfBirth = profile.dateOfBirth,
                    gender = profile.gender,
                    isReferred = profile.ambassadorId != null
                ).let { profileInfo ->
                    saveAccount(profileInfo)
                }
            }
            // This is reached only after saveAccount returns without throwing, so true means the
            // row was written.
            true
        } catch (e: Exception) {
            // Both missing-value and storage exceptions end here and are only logged, never
            // rethrown.
            Timber.e(e)
            false
        }

    suspend fun updateUserState(newUserState: String) {
        accountProvider.updateUserState(newUserState)
    }

    suspend fun updateUserReferral(isReferred: Boolean) {
        accountProvider.updateUserReferral(isReferred)
    }

    /**
     * The check takes just the first emission of the current account. A null account, a null
     * userState or the exact string "unverified" all give false. For example, userState "verified"
     * gives true, while no signed-in account gives false.
     */
    suspend fun isUserStateValid(): Boolean =
        try {
            accountProvider.currentAccount
                .first()
                ?.userState
                .let { it != null && it != "unverified" }
        } catch (e: Exception) {
            // A failure while reading the flow is reported as an invalid state rather than
            // propagated.
            Timber.e(e)
            false
        }

    /**
     * Tokens Management
     */

    /**
     *  Saves the access and refresh tokens
     */
    fun saveToken(accessToken: String, refreshToken: String) = tokenManager.saveNewToken(
        accessToken = accessToken, refreshToken = refreshToken
    )

    /**
     * [Single] emitting a valid access token
     */
    fun getValidAccessToken(): Single<String> = tokenManager.getValidAccessToken()

    /**
     * Removes the stored access token
     */
    fun removeAccessToken() = tokenManager.removeAccessToken()

    /**
     * @return  [Result<String>] which is a wrapper for the Access token
     */
    suspend fun getValidAccessTokenSuspending(): Result<String> =
        tokenManager.getValidAccessTokenSuspending()

    /**
     * @return  [String] valid Access Token
     */
    suspend fun getUnwrappedAccessToken(): String = tokenManager.getUnwrappedAccessToken()

    /**
     * @return [OAuth2AccessToken]
     */
    suspend fun getStoredAccessToken(): OAuth2AccessToken? = tokenManager.getStoredAccessToken()

    /**
     * Checks whether there is an access token
     */
    suspend fun hasAccessToken(): Boolean = tokenManager.hasAccessToken()

    /**
     * Profile Edit Flow
     */

    suspend fun editProfile(accessToken: String, body: UpdateInformationBody): Result<Unit> =
        userRestService.editProfile(tokenBearer = accessToken.toHeader(), userInformation = body)

    /**
     * Like editProfile, this sends the raw access token converted by toHeader, so callers pass the
     * bare token string.
     */
    suspend fun editPassword(accessToken: String, body: UpdatePasswordBody): Result<Unit> =
        userRestService.editPassword(tokenBearer = accessToken.toHeader(), passwords = body)

    /**
     * Auth Flow
     */

    suspend fun loginUser(username: String, password: String): Result<LoginResponse> =
        userRestService.login(information = LoginBody(username, password))

    /**
     * Profile Info Fetching
     */

    suspend fun getProfileInfo(accessToken: String): Result<ProfileResponse> =
        userRestService.getProfile(
            tokenBearer = accessToken.toHeader(),
            appVersion = context.appVersionName
        )

    /**
     * OAuth Logout Flow
     */

    fun logoutUser(token: OAuth2AccessToken, workManager: WorkManager) {
        // Both OAuth tokens travel to the worker as input data under these two string keys.
        val logoutData = workDataOf(
            "LogoutWorker.OauthAccessTokenKey" to token.accessToken,
            "LogoutWorker.OauthRefreshTokenKey" to token.refreshToken
        )

        // With the CONNECTED constraint, WorkManager holds the logout until a network is
        // available, so a logout started offline still runs later.
        val logoutRequest = OneTimeWorkRequestBuilder<LogoutWorker>()
            .setInputData(logoutData)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            ).build()

        // enqueue returns at once, so logoutUser neither waits for nor reports the server result.
        workManager.enqueue(logoutRequest)
    }

    /**
     * Social SignIn Flow
     */

    /**
     * Google SignIn
     */

    suspend fun loginWithGoogle(
        googleAccessToken: String,
        language: String
    ): Result<SocialLoginResponse> =
        userRestService.googleLogin(data = GoogleLoginBody(googleAccessToken, language))

    /**
     * The request goes to ServiceBuilder.googleTokenUrl, passed as apiUrl, rather than to the
     * service's usual endpoints. It trades the auth code and ID token for a Google access token.
     */
    suspend fun getGoogleAccessToken(
        authCode: String,
        userIdToken: String
    ): Result<GoogleSignInAccessToken> =
        userRestService.getGoogleAccessToken(
            apiUrl = ServiceBuilder.googleTokenUrl,
            authCode = authCode,
            idToken = userIdToken
        )

    /**
     * Twitter SignIn
     */

    suspend fun loginWithTwitter(
        accessToken: String,
        secret: String,
        language: String
    ): Result<SocialLoginResponse> =
        userRestService.twitterLogin(data = TwitterLoginBody(accessToken, secret, language))

    /**
     * This reads the client's current access token on the caller's thread without switching
     * dispatcher, unlike the two suspending Twitter calls below.
     */
    fun getTwitterOAuthToken(): AccessToken = twitterService.oAuthAccessToken

    /**
     * Fetching a request token is a blocking network call, so it runs on Dispatchers.IO.
     */
    suspend fun getTwitterRequestToken(): RequestToken =
        withContext(Dispatchers.IO) { twitterService.oAuthRequestToken }

    suspend fun getOAuthAccessToken(oauthVerifier: String): AccessToken =
        withContext(Dispatchers.IO) {
            // This exchanges the verifier returned by the Twitter authorization page for the
            // user's access token, again off the main thread.
            twitterService.getOAuthAccessToken(oauthVerifier)
        }

    /**
     * Facebook SignIn
     */

    suspend fun loginWithFacebook(
        facebookAccessToken: String,
        language: String
    ): Result<SocialLoginResponse> =
        userRestService.facebookLogin(data = FacebookLoginBody(facebookAccessToken, language))

    /**
     * Language
     */

    fun setApplicationLanguage(languageCode: String?) {
        val lingver = Lingver.getInstance()

        // Null, empty or whitespace-only codes all fall back to the system locale.
        if (languageCode.isNullOrBlank()) {
            lingver.setFollowSystemLocale(context)
        } else {
            // Only codes listed in R.array.language_codes are applied. Any other code, such as one
            // the app has no entry for, follows the system locale instead of being set.
            val languageCodes = context.resources.getStringArray(R.array.language_codes)
            if (languageCodes.contains(languageCode)) {
                lingver.setLocale(context, languageCode)
            } else {
                lingver.setFollowSystemLocale(context)
            }
        }
    }
}
