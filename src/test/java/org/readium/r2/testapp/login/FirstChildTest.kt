/*
 * Registers and verifies a new account, leaves the ambassador step through the extra button, then
 * fills the child form and submits it. The test expects the child registration request on the
 * backend. After the dialog's negative button, it expects a start of FeedActivity carrying
 * create_directory_key set to true.
 */
package org.readium.r2.testapp.login

import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.opds.FeedActivity

class FirstChildTest : BackendTest() {
    @Test
    fun addingTheFirstChildRegistersItAndOpensTheCatalog() {
        val activity = startApp()
        activity.registerByEmail("family1", "family1@example.com")
        activity.verifyWithSentCode("family1")
        // Leaves the ambassador screen without entering a code.
        activity.click(R.id.extra_button)
        activity.waitForDestination(R.id.registrationAddChildFragment)

        activity.type(R.id.name_edit_text, "Mia")
        activity.click(R.id.age_button3)
        activity.click(R.id.gender_female)
        activity.click(R.id.main_button)
        val dialog = waitForDialog()
        // The submit reached the backend's child registration endpoint before the dialog is
        // answered.
        assertTrue(TestBackend.server.requests().contains("POST /api/auth/register/child"))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        val next = activity.assertStarted(FeedActivity::class.java)
        assertTrue(next.getBooleanExtra("create_directory_key", false))
    }
}
