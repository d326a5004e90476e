/*
 * Tests the add-child flow end to end. A parent with one child opens the account screen. The
 * parental gate is answered before the child form opens, the form is filled and sent, and the
 * success dialog is closed. The switch list must then show the new child after the existing ones,
 * and the backend must list the same children.
 */
package org.readium.r2.testapp.usermanagement

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import org.junit.Assert.assertEquals
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.account.AccountTestSupport.answerGate
import org.readium.r2.testapp.account.AccountTestSupport.backendChildren
import org.readium.r2.testapp.account.AccountTestSupport.click
import org.readium.r2.testapp.account.AccountTestSupport.destination
import org.readium.r2.testapp.account.AccountTestSupport.logInParentWithChildren
import org.readium.r2.testapp.account.AccountTestSupport.openAccountFromLibrary
import org.readium.r2.testapp.account.AccountTestSupport.shownNames
import org.readium.r2.testapp.account.AccountTestSupport.type
import org.readium.r2.testapp.account.AccountTestSupport.waitFor
import org.readium.r2.testapp.waitUntil
import org.robolectric.shadows.ShadowDialog

/** Adding a child: the "add profile" button, the gate, the child form, then the new child in the switch list. */
class AddChildTest : BackendTest() {
    @Test
    fun anAddedChildShowsInTheSwitchListAndAtTheBackend() {
        logInParentWithChildren("addparent", "Mia" to 5)
        val account = openAccountFromLibrary()
        // The parent is listed first, followed by the children.
        waitUntil("the family") { account.shownNames(R.id.children_recycler) == listOf("Pat Parent", "Mia") }

        // The form is reached only through the gate, so the test waits for addChildFragment before
        // typing.
        account.answerGate(R.id.add_profile_button)
        account.waitFor(R.id.addChildFragment)
        account.type(R.id.name_edit_text, "Zoe")
        account.click(R.id.age_button4)
        account.click(R.id.gender_female)
        account.click(R.id.main_button)

        waitUntil("the success dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil("the switch list again") { account.destination() == R.id.switchUserMainFragment }
        waitUntil("Zoe in the switch list") { account.shownNames(R.id.children_recycler) == listOf("Pat Parent", "Mia", "Zoe") }
        // The backend list holds only the children, without the parent.
        assertEquals(listOf("Mia", "Zoe"), backendChildren("addparent"))
    }
}
