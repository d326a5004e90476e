/*
 * Manages one stored OAuth2 access token on top of the base token manager. saveNewToken writes a
 * bearer token into the storage it was built with. The suspend helpers run storage reads and token
 * fetches on Dispatchers.IO and bridge the Rx Singles with await. The three ways to get a valid
 * token differ only in failure handling: an Rx error, a Result value, or a thrown exception.
 * from() wires a Gson-backed AccessTokenStorage to a private SharedPreferences file.
 */
package org.readium.r2.testapp.accountmodels.tokens

import android.content.Context

import com.google.gson.Gson

import de.rheinfabrik.heimdall2.OAuth2AccessToken
import de.rheinfabrik.heimdall2.OAuth2AccessTokenManager
import de.rheinfabrik.heimdall2.OAuth2AccessTokenStorage

import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.oauth2.NabuRefreshAccessTokenGrant
import org.readium.r2.testapp.network.toResult

import timber.log.Timber

import java.util.Calendar

class AccessTokenManager(
    private val tokenStorage: OAuth2AccessTokenStorage
) : OAuth2AccessTokenManager(tokenStorage) {

    /**
     * The expiry is the current time plus 830 seconds, and the same 830 is passed as the lifetime,
     * so both fields agree. For example, a call at 12:00:00 stores an expiration of 12:13:50.
     */
    fun saveNewToken(accessToken: String, refreshToken: String) {
        val cal = Calendar.getInstance().apply {
            add(Calendar.SECOND, 830)
        }

        val newAccessToken = OAuth2AccessToken(
            "bearer",
            accessToken,
            refreshToken,
            830,
            cal
        )
        // This overwrites any earlier token, because the storage keeps a single value under one
        // key.
        tokenStorage.storeAccessToken(newAccessToken)
    }

    /**
     * Removes the stored access token.
     */
    fun removeAccessToken() {
        tokenStorage.removeAccessToken()
    }

    /**
     * Returns the stored access token or null if none or an error occurred. Use this function
     * to inspect the stored access token without sending a refresh.
     */
    suspend fun getStoredAccessToken(): OAuth2AccessToken? =
        withContext(Dispatchers.IO) {
            // Any failure becomes null after being logged. This includes the NoTokenException that
            // AccessTokenStorage raises when nothing or a blank value is stored.
            try {
                tokenStorage.getStoredAccessToken().await()
            } catch (t: Throwable) {
                Timber.e("Stored access token raised exception: ${t.message}. Returning null.")
                null
            }
        }

    /**
     * This only checks that the preference key exists and does not parse it, so a stored but
     * unreadable value still yields true.
     */
    suspend fun hasAccessToken(): Boolean =
        withContext(Dispatchers.IO) { tokenStorage.hasAccessToken().await() }

    /**
     * Returns a valid access token, using NabuRefreshAccessTokenGrant as the refresh grant.
     * Call this function before you send requests to a OAuth 2 secured API endpoint.
     */
    fun getValidAccessToken(): Single<String> =
        super.getValidAccessToken(NabuRefreshAccessTokenGrant())
            .map { it.accessToken }

    /**
     * Errors are returned instead of thrown. Any Exception from the storage read or the refresh is
     * turned into a Result by toResult.
     */
    suspend fun getValidAccessTokenSuspending(): Result<String> =
        withContext(Dispatchers.IO) {
            try {
                val res = getValidAccessToken().await()
                Result.Success(res)
            } catch (e: Exception) {
                e.toResult()
            }
        }

    /**
     * This returns the raw token string and lets any storage or refresh error reach the caller as
     * an exception.
     */
    suspend fun getUnwrappedAccessToken(): String =
        withContext(Dispatchers.IO) { getValidAccessToken().await() }

    companion object {
        /**
         * Each call creates a new manager and a new storage. All of them read and write the same
         * private preferences file, so they see the same token.
         */
        fun from(context: Context): AccessTokenManager {
            val sharedPreferences = context.getSharedPreferences(
                "AccountAndTokenSharedPreferences",
                Context.MODE_PRIVATE
            )
            val gson = Gson()
            val tokenStorage: OAuth2AccessTokenStorage = AccessTokenStorage(sharedPreferences, gson)
            return AccessTokenManager(tokenStorage)
        }
    }
}
