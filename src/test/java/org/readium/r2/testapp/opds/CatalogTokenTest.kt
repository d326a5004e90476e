/*
 * Stores an expired copy of the signed-in user's token, opens the feed and expects the catalog to
 * load with a new, unexpired token stored. It then saves an access token the backend does not know
 * and expects a second feed to show the authentication error and log-out text instead of the
 * books.
 */
package org.readium.r2.testapp.opds

import de.rheinfabrik.heimdall2.OAuth2AccessToken
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.accountmodels.tokens.AccessTokenStorage
import org.readium.r2.testapp.opds.CatalogTestSupport.app
import org.readium.r2.testapp.opds.CatalogTestSupport.screenTexts
import org.readium.r2.testapp.opds.CatalogTestSupport.start
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.waitUntil
import org.readium.r2.testapp.registerVerifyAndLogIn

/** The token rules the catalog rests on: an expired token is refreshed, a rejected one offers logout. */
class CatalogTokenTest : BackendTest() {
    @Test
    fun anExpiredTokenIsRefreshedAndARejectedOneOffersLogout() {
        registerVerifyAndLogIn("tokenparent")
        // The storage writes to the same shared preferences file by name, so the repository reads
        // the token written here.
        val storage = AccessTokenStorage(app.getSharedPreferences("AccountAndTokenSharedPreferences", 0), com.google.gson.Gson())
        val accounts = AccountRepository.getInstance(app)
        val stored = runBlocking { accounts.getStoredAccessToken() }!!
        // An expiry one minute in the past marks the token expired, while its access and refresh
        // tokens stay the same.
        val past = Calendar.getInstance().apply { add(Calendar.MINUTE, -1) }
        storage.storeAccessToken(OAuth2AccessToken("bearer", stored.accessToken, stored.refreshToken, 830, past))

        val feed = start(FeedActivity::class.java).get()
        waitUntil(screenTexts(feed).toString()) { "Pili the Goat" in screenTexts(feed) }
        val renewed = runBlocking { accounts.getStoredAccessToken() }!!
        // An unchanged access token would mean the expired token was used as it was.
        assertTrue(renewed.accessToken != stored.accessToken && !renewed.isExpired())

        // A token the backend no longer knows: the feed offers the way to log out.
        accounts.saveToken("unknown-token", renewed.refreshToken!!)
        val rejected = start(FeedActivity::class.java).get()
        val offer = listOf(rejected.getString(R.string.authentication_error), rejected.getString(R.string.log_out_button_text))
        waitUntil(screenTexts(rejected).toString()) { screenTexts(rejected).containsAll(offer) }
        assertFalse("Pili the Goat" in screenTexts(rejected))
    }
}
