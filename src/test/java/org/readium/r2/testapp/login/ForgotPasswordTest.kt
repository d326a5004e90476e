/*
 * Opens the forgot-password screen from login. It first sends an address no account has and
 * expects the not-found message. It then sends the registered address and expects the sent message
 * naming it, a reset record on the backend, and a return to login.
 */
package org.readium.r2.testapp.login

import org.junit.Assert.assertNotNull
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.waitUntil

class ForgotPasswordTest : BackendTest() {
    @Test
    fun aResetLinkIsSentToTheAccountsEmail() {
        backendAccount("forgetful1")
        val activity = startApp()
        waitUntil("landing") { activity.showsUi() }
        activity.click(R.id.log_in)
        activity.waitForDestination(R.id.loginFragment)
        // The forgot link is a clickable span inside a text view, so it is clicked by its text.
        activity.clickLink(R.id.forgot_password, activity.getString(R.string.forgot_password_button_text))
        activity.waitForDestination(R.id.forgotPasswordFragment)

        // An address no account has.
        activity.type(R.id.email, "nobody@example.com")
        activity.click(R.id.send_reset_link)
        activity.waitForText(R.string.forgot_password_email_not_found)

        activity.type(R.id.email, "forgetful1@example.com")
        activity.click(R.id.send_reset_link)
        activity.waitForText(R.string.forgot_password_reset_link_sent_successfully, "forgetful1@example.com")
        // The backend holds a reset id for the address only once a reset was requested.
        assertNotNull(TestBackend.server.passwordResetId("forgetful1@example.com"))
        // The app navigates back after a delay; passing 600 ms on the main looper lets that
        // delayed step run.
        passTime(600)
        activity.waitForDestination(R.id.loginFragment)
    }
}
