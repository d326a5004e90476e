/*
 * Edits the parent's profile through the settings form and checks the result in two places. It
 * reads the backend profile to see that the name and language were stored. It checks Lingver to
 * see that the running app switched to the chosen language.
 */
package org.readium.r2.testapp.account

import com.yariksoffice.lingver.Lingver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.account.AccountTestSupport.click
import org.readium.r2.testapp.account.AccountTestSupport.logInParentWithChildren
import org.readium.r2.testapp.account.AccountTestSupport.openAccountFromLibrary
import org.readium.r2.testapp.account.AccountTestSupport.openSettings
import org.readium.r2.testapp.account.AccountTestSupport.screen
import org.readium.r2.testapp.account.AccountTestSupport.type
import org.readium.r2.testapp.account.AccountTestSupport.waitFor
import org.readium.r2.testapp.waitUntil
import org.readium.r2.testapp.account.AccountTestSupport.backendGet
import org.readium.r2.testapp.account.AccountTestSupport.backendLogin
import org.readium.r2.testapp.account.AccountTestSupport.PASSWORD

/** The profile form saves the name and the app language at the backend and switches the app's language. */
class EditProfileTest : BackendTest() {
    /**
     * Logs in afresh at the backend with the unchanged password and reads the userInfo object of
     * api/auth/me. The non-null assert on the body fails the test if the backend returned none.
     */
    private fun backendProfile() = backendGet("api/auth/me", backendLogin("profileparent", PASSWORD)).second!!
        .asJsonObject.getAsJsonObject("userInfo")

    @Test
    fun savingTheProfileStoresNameAndLanguageAndChangesTheAppLanguage() {
        logInParentWithChildren("profileparent", "Mia" to 5)
        val account = openAccountFromLibrary()
        account.openSettings()
        account.click(R.id.personal_info_clickable_area)
        account.waitFor(R.id.editFragment)
        // The form fills in from the stored profile after it opens. The edits below wait until it
        // shows the stored name, so they are made on a filled form.
        waitUntil("the stored name in the form") {
            account.screen().findViewById<android.widget.EditText>(R.id.full_name_field)!!.text.toString() == "Pat Parent"
        }

        account.type(R.id.full_name_field, "Pat Renamed")
        // The language field is typed with the language's display name. The backend and Lingver
        // are then checked for the code "fr".
        account.type(R.id.language, "French")
        account.click(R.id.save_edit)

        // The save reaches the backend asynchronously, so the name is polled. The language is read
        // once the name has arrived.
        waitUntil("the profile at the backend") { backendProfile()["name"].asString == "Pat Renamed" }
        assertEquals("fr", backendProfile()["language"].asString)
        // Polling Lingver shows the save also changed the app's own locale, not only the stored
        // profile.
        waitUntil("the app in French") { Lingver.getInstance().getLanguage() == "fr" }
    }
}
