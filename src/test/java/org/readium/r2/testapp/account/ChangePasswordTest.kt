/*
 * Runs the account settings' password screen end to end against the test backend. It logs a parent
 * in and opens the password form. It submits once with a wrong current password and once with the
 * right one. It then checks through the repository that the old password is refused at login and
 * the new one is accepted.
 */
package org.readium.r2.testapp.account

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.account.AccountTestSupport.click
import org.readium.r2.testapp.account.AccountTestSupport.logInParentWithChildren
import org.readium.r2.testapp.account.AccountTestSupport.openAccountFromLibrary
import org.readium.r2.testapp.account.AccountTestSupport.openSettings
import org.readium.r2.testapp.account.AccountTestSupport.type
import org.readium.r2.testapp.account.AccountTestSupport.waitFor
import org.readium.r2.testapp.waitUntil
import org.readium.r2.testapp.account.AccountTestSupport.PASSWORD
import org.readium.r2.testapp.account.AccountTestSupport.app
import org.readium.r2.testapp.account.AccountTestSupport.snackbarTexts
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.account.AccountRepository

/** Changing the password; a wrong current password is refused, a right one makes the old password fail at login. */
class ChangePasswordTest : BackendTest() {
    @Test
    fun aWrongCurrentPasswordIsRefusedAndTheNewPasswordReplacesTheOld() {
        logInParentWithChildren("pwparent", "Mia" to 5)
        val account = openAccountFromLibrary()
        account.openSettings()
        account.click(R.id.password_clickable_area)
        account.waitFor(R.id.editPasswordFragment)

        // Only the current-password field is wrong here. The new-password field keeps its value,
        // so the second submit only needs the current password retyped.
        account.type(R.id.current_password_field, "not-my-password")
        account.type(R.id.password_field, "newpass456")
        account.click(R.id.update_password)
        // The update goes through the backend asynchronously, so this polls the snackbar texts.
        // The message is looked up by resource, so the check holds in any app language.
        waitUntil("the mismatch message") { account.getString(R.string.current_password_mismatch) in account.snackbarTexts() }

        account.type(R.id.current_password_field, PASSWORD)
        account.click(R.id.update_password)
        waitUntil("the success message") { account.getString(R.string.password_update_successful) in account.snackbarTexts() }

        val repository = AccountRepository.getInstance(app)
        // The cast to Result.Failure throws if the old password still logs in, so the test stops
        // there before the status code is compared. 401 is the backend's refusal.
        assertEquals(401, (runBlocking { repository.loginUser("pwparent", PASSWORD) } as Result.Failure).statusCode)
        // The new password must now log in, which shows the second submit stored it rather than
        // only showing a message.
        assertTrue(runBlocking { repository.loginUser("pwparent", "newpass456") } is Result.Success)
    }
}
