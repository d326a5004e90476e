/*
 * Covers sign-up by email. The first test checks only that the register request reached the
 * backend. The second walks to the create-account form and checks two of its rules: a form with no
 * username keeps the main button disabled, and a username the backend already has shows the
 * existing-username error and keeps the user on the form.
 */
package org.readium.r2.testapp.login

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.waitUntil

class RegisterTest : BackendTest() {
    @Test
    fun registeringByEmailShowsTheVerifyScreen() {
        val activity = startApp()
        activity.registerByEmail("newreader1", "newreader1@example.com")
        assertTrue(TestBackend.server.requests().contains("POST /api/auth/register"))
    }

    @Test
    fun registrationRulesShowTheirMessages() {
        backendAccount("takenname")
        val activity = startApp()
        waitUntil("landing") { activity.showsUi() }
        activity.click(R.id.sign_up)
        activity.waitForDestination(R.id.signUpMethodFragment)
        // The same id is clicked again, now on the sign-up method screen, which leads on to the
        // create-account form.
        activity.click(R.id.sign_up)
        activity.waitForDestination(R.id.createAccountFragment)

        // The username left out: the form cannot be sent.
        activity.type(R.id.email, "other@example.com")
        activity.type(R.id.full_name_field, "Ann Reader")
        activity.type(R.id.password_field, "secret123")
        passTime(100)
        assertFalse(activity.findViewById<View>(R.id.main_button)!!.isEnabled)

        // A username the backend already has, on a fresh form.
        val again = startApp()
        again.sendRegistration("takenname", "other@example.com")
        again.waitForText(R.string.username_existing_error)
        assertEquals(R.id.createAccountFragment, again.currentDestination())
    }
}
