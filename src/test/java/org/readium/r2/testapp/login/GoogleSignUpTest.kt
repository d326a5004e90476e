package org.readium.r2.testapp.login

import org.junit.Assert.assertTrue
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.waitUntil

/** The Google path of the social sign-up, in a class of its own: the app keeps the first sign-in of a test JVM. */
class GoogleSignUpTest : BackendTest() {
    @Test
    fun aNewGoogleUserFromSignUpGoesOnToTheAmbassadorStep() {
        val activity = startApp()
        waitUntil("landing") { activity.showsUi() }
        activity.click(R.id.sign_up)
        activity.waitForDestination(R.id.signUpMethodFragment)

        activity.click(R.id.google_sign_up)
        activity.receiveGoogleAccount("google-auth-code", "google-id-token")
        activity.waitForDestination(R.id.ambassadorFragment)
        assertTrue(TestBackend.server.requests().containsAll(listOf("POST /oauth2/v4/token", "POST /api/auth/google/authenticate")))
    }
}
