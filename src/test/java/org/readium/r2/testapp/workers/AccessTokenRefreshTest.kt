/*
 * Checks that a worker renews an expired access token before calling the backend. After logging
 * in, the test rewrites the stored token with the same access and refresh strings but an expiry
 * one minute in the past. It then runs the activity-tracking worker and expects a new, unexpired
 * token and exactly one user_engagement event logged under the user's name.
 */
package org.readium.r2.testapp.workers

import android.content.Context
import androidx.work.ListenableWorker.Result
import com.google.gson.Gson
import de.rheinfabrik.heimdall2.OAuth2AccessToken
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.accountmodels.tokens.AccessTokenStorage
import org.readium.r2.testapp.analytics.workers.TrackActivityWorker
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.onBackground
import org.readium.r2.testapp.registerVerifyAndLogIn

class AccessTokenRefreshTest : BackendTest() {
    /** A worker that needs the token finds it expired, refreshes it on the stand-in and sends with the new one. */
    @Test
    fun expiredTokenIsRefreshedBeforeAWorkerUsesIt() {
        val user = registerVerifyAndLogIn("refresh1", name = "Pat Parent")
        val repository = AccountRepository.getInstance(app)
        val old = onBackground { repository.getStoredAccessToken() }!!
        val expired = Calendar.getInstance().apply { add(Calendar.MINUTE, -1) }
        // The old refresh string is kept because the backend still holds its session. A refresh
        // grant therefore succeeds, ends that session and issues a new pair.
        AccessTokenStorage(app.getSharedPreferences("AccountAndTokenSharedPreferences", Context.MODE_PRIVATE), Gson())
            .storeAccessToken(OAuth2AccessToken("bearer", old.accessToken, old.refreshToken, 830, expired))

        assertEquals(Result.success(), runWorker<TrackActivityWorker>("TrackedActivityName" to "LibraryActivity"))

        val renewed = onBackground { repository.getStoredAccessToken() }!!
        assertNotEquals(old.accessToken, renewed.accessToken)
        assertFalse(renewed.isExpired())
        // The event is recorded under this username only when it was sent with a valid token;
        // events sent without one have a null username and are filtered out.
        assertEquals(1, loggedEvents("user_engagement", user).size)
    }
}
