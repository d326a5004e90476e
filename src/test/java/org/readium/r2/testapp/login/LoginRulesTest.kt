/*
 * Checks two login screen rules against the test backend. A wrong password shows the failure
 * message and leaves the user on the login destination. The log-in button stays disabled until
 * both the username and the password field hold text.
 */
package org.readium.r2.testapp.login

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.waitUntil

class LoginRulesTest : BackendTest() {
    @Test
    fun wrongPasswordShowsTheLoginFailedMessageAndStays() {
        backendAccount("reader3")
        val activity = startApp()
        activity.logIn("reader3", "wrong-password")
        activity.waitForText(R.string.username_and_password_login_failed)
        assertEquals(R.id.loginFragment, activity.currentDestination())
    }

    @Test
    fun logInStaysDisabledUntilBothFieldsAreFilled() {
        val activity = startApp()
        waitUntil("landing") { activity.showsUi() }
        activity.click(R.id.log_in)
        activity.waitForDestination(R.id.loginFragment)
        val logIn = activity.findViewById<View>(R.id.log_in)!!
        assertFalse(logIn.isEnabled)
        activity.type(R.id.username_field, "reader3")
        // 100 ms pass before the second check, so a delayed enable after only the username is
        // filled would still be caught.
        passTime(100)
        assertFalse(logIn.isEnabled)
        activity.type(R.id.password_field, "secret123")
        waitUntil("Log in enabled") { logIn.isEnabled }
    }
}
