/*
 * Tests editing and deleting a child from the account settings. The child's row is tapped to open
 * the edit form, the name is changed and saved, and both the settings list and the backend must
 * show the new name. The same row then leads to the delete confirmation, after which only the
 * other child must remain at the backend.
 */
package org.readium.r2.testapp.usermanagement

import org.junit.Assert.assertEquals
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.account.AccountTestSupport.backendChildren
import org.readium.r2.testapp.account.AccountTestSupport.click
import org.readium.r2.testapp.account.AccountTestSupport.destination
import org.readium.r2.testapp.account.AccountTestSupport.logInParentWithChildren
import org.readium.r2.testapp.account.AccountTestSupport.openAccountFromLibrary
import org.readium.r2.testapp.account.AccountTestSupport.openSettings
import org.readium.r2.testapp.account.AccountTestSupport.shownNames
import org.readium.r2.testapp.account.AccountTestSupport.tapRow
import org.readium.r2.testapp.account.AccountTestSupport.type
import org.readium.r2.testapp.account.AccountTestSupport.waitFor
import org.readium.r2.testapp.waitUntil

/** A child of the account settings is renamed, then deleted, at the backend too. */
class EditDeleteChildTest : BackendTest() {
    @Test
    fun aChildIsRenamedThenDeletedInTheAppAndAtTheBackend() {
        logInParentWithChildren("editparent", "Mia" to 5, "Leo" to 7)
        val account = openAccountFromLibrary()
        account.openSettings()
        waitUntil("the children in the settings") {
            // The expected order, Mia then Leo, is the order the children were created in.
            account.shownNames(R.id.child_profile_recycler, R.id.child_name) == listOf("Mia", "Leo")
        }

        // tapRow finds the row by the text in its child_name view.
        account.tapRow(R.id.child_profile_recycler, "Mia", R.id.child_name)
        account.waitFor(R.id.editChildFragment)
        // Waits until navigation has settled on the edit form before typing.
        waitUntil("the child's name in the form") { account.destination() == R.id.editChildFragment }
        account.type(R.id.name_edit_text, "Mila")
        account.click(R.id.main_button)
        // Saving is expected to return to the account settings.
        waitUntil("the settings again") { account.destination() == R.id.accountMainFragment }
        waitUntil("Mila in the settings") {
            account.shownNames(R.id.child_profile_recycler, R.id.child_name) == listOf("Mila", "Leo")
        }
        // The rename must also reach the backend, in the same order.
        assertEquals(listOf("Mila", "Leo"), backendChildren("editparent"))

        account.tapRow(R.id.child_profile_recycler, "Mila", R.id.child_name)
        account.waitFor(R.id.editChildFragment)
        // The extra button opens the delete confirmation.
        account.click(R.id.extra_button)
        account.waitFor(R.id.deleteChildDialog)
        account.click(R.id.delete_child)
        // The deletion is checked at the backend, where only Leo must remain.
        waitUntil("Mila deleted at the backend") { backendChildren("editparent") == listOf("Leo") }
    }
}
