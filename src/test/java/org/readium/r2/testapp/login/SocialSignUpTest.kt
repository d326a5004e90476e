/*
 * A Facebook token the backend has not seen before, given to the sign-up method fragment, leads on
 * to the ambassador step. The test also checks that the app posted the token to the Facebook
 * authenticate endpoint.
 */
package org.readium.r2.testapp.login

import org.junit.Assert.assertTrue
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.waitUntil

class SocialSignUpTest : BackendTest() {
    @Test
    fun aNewFacebookUserFromSignUpGoesOnToTheAmbassadorStep() {
        val activity = startApp()
        waitUntil("landing") { activity.showsUi() }
        activity.click(R.id.sign_up)
        activity.waitForDestination(R.id.signUpMethodFragment)

        activity.currentFragment()!!.receiveFacebookToken("fb-new-user")
        activity.waitForDestination(R.id.ambassadorFragment)
        assertTrue(TestBackend.server.requests().contains("POST /api/auth/facebook/authenticate"))
    }
}
