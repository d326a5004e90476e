/*
 * Tests password reset from a deep link. openResetLink starts the app with a VIEW intent for a
 * reset-password URL carrying an id, then waits for the reset screen. A known id, read from the
 * backend after a reset request, sets a new password that then logs in. An unknown id shows the
 * user-not-found message and keeps the reset screen.
 */
package org.readium.r2.testapp.login

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.library.LibraryActivity

class ResetPasswordTest : BackendTest() {
    private fun openResetLink(id: String) = startApp(
        Intent(Intent.ACTION_VIEW, Uri.parse("https://books.example/reset-password/$id"))
    ).also { it.waitForDestination(R.id.resetPasswordFragment) }

    @Test
    fun theLinkSetsANewPasswordThatLogsIn() {
        backendAccount("resetter1", password = "oldpass123")
        // The reset request has to come first so that the backend holds a reset id for this email.
        postToBackend("api/auth/requestPasswordReset", """{"email":"resetter1@example.com"}""")
        val activity = openResetLink(TestBackend.server.passwordResetId("resetter1@example.com"))

        activity.type(R.id.new_password_field, "newpass123")
        activity.type(R.id.confirm_password_field, "newpass123")
        activity.click(R.id.reset_password)
        activity.waitForText(R.string.reset_password_success)
        // 600 ms pass after the success message before the test expects the move to the login
        // screen.
        passTime(600)
        activity.waitForDestination(R.id.loginFragment)

        activity.type(R.id.username_field, "resetter1")
        activity.type(R.id.password_field, "newpass123")
        activity.click(R.id.log_in)
        activity.assertStarted(LibraryActivity::class.java)
    }

    @Test
    fun anUnknownLinkIsRefused() {
        val activity = openResetLink("no-such-reset-id")
        activity.type(R.id.new_password_field, "newpass123")
        activity.type(R.id.confirm_password_field, "newpass123")
        activity.click(R.id.reset_password)
        activity.waitForText(R.string.reset_password_user_not_found)
        assertEquals(R.id.resetPasswordFragment, activity.currentDestination())
    }
}
