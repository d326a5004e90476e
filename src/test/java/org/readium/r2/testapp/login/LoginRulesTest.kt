package org.readium.r2.testapp.login

import org.junit.Assert.assertEquals
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.TestBackend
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
    fun emptyFieldsShowTheirErrorsAndSendNothing() {
        val activity = startApp()
        waitUntil("landing") { activity.showsUi() }
        activity.click(R.id.log_in)
        activity.waitForDestination(R.id.loginFragment)
        val logins = TestBackend.server.requests().count { it.startsWith("POST /api/auth/login") }
        activity.click(R.id.log_in)
        // Both fields report in turn; the password's message is the one left showing.
        activity.waitForText(R.string.password_invalid_length_error)
        assertEquals(logins, TestBackend.server.requests().count { it.startsWith("POST /api/auth/login") })
    }
}
