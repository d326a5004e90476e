package org.readium.r2.testapp.login

import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.library.LibraryActivity
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.waitUntil
import twitter4j.Twitter
import twitter4j.auth.AccessToken

class TwitterLoginTest : BackendTest() {
    @Test
    fun aTwitterTokenTheAppAlreadyHoldsSignsInWithTheBackend() {
        postToBackend("api/auth/twitter/authenticate", """{"access_token":"tw-known-user","secret":"tw-secret","language":"en"}""")
        val activity = startApp()
        waitUntil("landing") { activity.showsUi() }
        activity.click(R.id.log_in)
        activity.waitForDestination(R.id.loginFragment)

        // The app's Twitter client keeps the token of an earlier authorization; Twitter then hands
        // out no new request token and the app signs in with the token it holds.
        val client = AccountRepository::class.java.getDeclaredField("twitterService\$delegate")
            .apply { isAccessible = true }.get(AccountRepository.getInstance(activity)) as Lazy<*>
        (client.value as Twitter).oAuthAccessToken = AccessToken("tw-known-user", "tw-secret")
        activity.click(R.id.twitter_sign_up)
        activity.assertStarted(LibraryActivity::class.java)
    }
}
