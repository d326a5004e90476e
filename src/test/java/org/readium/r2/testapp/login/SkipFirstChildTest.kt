/*
 * A newly registered and verified account uses the extra button to reach the add-child step. The
 * extra button there skips the child and starts FeedActivity with create_directory_key set to
 * true.
 */
package org.readium.r2.testapp.login

import org.junit.Assert.assertTrue
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.opds.FeedActivity

class SkipFirstChildTest : BackendTest() {
    @Test
    fun skippingTheFirstChildOpensTheCatalog() {
        val activity = startApp()
        activity.registerByEmail("family2", "family2@example.com")
        activity.verifyWithSentCode("family2")
        activity.click(R.id.extra_button)
        activity.waitForDestination(R.id.registrationAddChildFragment)

        activity.click(R.id.extra_button)
        val next = activity.assertStarted(FeedActivity::class.java)
        // The default false makes a missing extra fail the assertion.
        assertTrue(next.getBooleanExtra("create_directory_key", false))
    }
}
