package org.readium.r2.testapp.login

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.readium.r2.testapp.R
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.waitUntil
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SocialSignUpTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
    }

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
