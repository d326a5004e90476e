/*
 * Persists a single OAuth2 access token as Gson JSON in SharedPreferences under one fixed key,
 * implementing the Rx storage interface that AccessTokenManager reads from. The reads use
 * Single.just, so the preference is read when the method is called, not when the Single is
 * subscribed.
 */
package org.readium.r2.testapp.accountmodels.tokens

import android.content.SharedPreferences

import com.google.gson.Gson

import de.rheinfabrik.heimdall2.OAuth2AccessToken
import de.rheinfabrik.heimdall2.OAuth2AccessTokenStorage

import io.reactivex.Single
import io.reactivex.exceptions.Exceptions

class AccessTokenStorage(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) : OAuth2AccessTokenStorage {

    override fun getStoredAccessToken(): Single<OAuth2AccessToken> =
        Single.just(sharedPreferences.getString(ACCESS_TOKEN_PREFERENCES_KEY, ""))
            .map {
                // A missing key defaults to the empty string, so an absent token and a blank one
                // both raise NoTokenException inside map. Subscribers receive it as an error.
                if (it.isBlank()) {
                    throw NoTokenException("Trying to get access token when NO user has logged in.")
                } else {
                    try {
                        gson.fromJson(it, OAuth2AccessToken::class.java)
                    } catch (t: Throwable) {
                        // Exceptions.propagate rethrows unchecked errors unchanged and wraps
                        // checked ones in a RuntimeException, so malformed JSON reaches
                        // subscribers as a Single error.
                        throw Exceptions.propagate(t)
                    }
                }
            }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background. A read
     * right after a store therefore already sees the new token.
     */
    override fun storeAccessToken(token: OAuth2AccessToken) =
        sharedPreferences.edit()
            .putString(ACCESS_TOKEN_PREFERENCES_KEY, gson.toJson(token))
            .apply()

    override fun hasAccessToken(): Single<Boolean> =
        Single.just(sharedPreferences.contains(ACCESS_TOKEN_PREFERENCES_KEY))

    /**
     * Once the key is removed, hasAccessToken returns false, and getStoredAccessToken fails with
     * NoTokenException.
     */
    override fun removeAccessToken() =
        sharedPreferences.edit()
            .remove(ACCESS_TOKEN_PREFERENCES_KEY)
            .apply()

    companion object {
        private const val ACCESS_TOKEN_PREFERENCES_KEY = "OAuth2AccessToken"
    }
}
