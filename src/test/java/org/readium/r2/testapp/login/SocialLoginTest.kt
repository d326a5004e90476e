/*
 * A Facebook token the backend already knows, given to the login fragment, signs the user in and
 * opens the library.
 */
package org.readium.r2.testapp.login

import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.library.LibraryActivity
import org.readium.r2.testapp.waitUntil

class SocialLoginTest : BackendTest() {
    @Test
    fun aKnownFacebookUserFromLoginLandsInLibrary() {
        // Authenticating this token once beforehand means the backend already knows its user when
        // the app sends the token.
        postToBackend("api/auth/facebook/authenticate", """{"access_token":"fb-known-user","language":"en"}""")
        val activity = startApp()
        waitUntil("landing") { activity.showsUi() }
        activity.click(R.id.log_in)
        activity.waitForDestination(R.id.loginFragment)

        // The token goes to the fragment directly, without the Facebook SDK's own login screen.
        activity.currentFragment()!!.receiveFacebookToken("fb-known-user")
        activity.assertStarted(LibraryActivity::class.java)
    }
}
