/*
 * Drives the account area end to end. A parent with one child logs in, and the test opens the
 * account from the library and passes the parental gate into settings. It checks the version
 * label, then submits a fresh ambassador code and polls the backend until that code is recorded
 * for this user.
 */
package org.readium.r2.testapp.account

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.account.AccountTestSupport.click
import org.readium.r2.testapp.account.AccountTestSupport.logInParentWithChildren
import org.readium.r2.testapp.account.AccountTestSupport.openAccountFromLibrary
import org.readium.r2.testapp.account.AccountTestSupport.openSettings
import org.readium.r2.testapp.account.AccountTestSupport.screen
import org.readium.r2.testapp.account.AccountTestSupport.type
import org.readium.r2.testapp.account.AccountTestSupport.waitFor
import org.readium.r2.testapp.waitUntil

/** The account settings hub shows the children and the version, and its ambassador entry registers a code. */
class AccountSettingsHubTest : BackendTest() {
    @Test
    fun theHubShowsTheVersionAndItsAmbassadorSettingsRegisterACode() {
        logInParentWithChildren("hubparent", "Mia" to 5)
        val account = openAccountFromLibrary()
        account.openSettings()
        // Compares the whole label, so any change to the version number or its wording fails here.
        assertEquals("Version 2.3.0", account.screen().findViewById<TextView>(R.id.application_version)!!.text.toString())

        val code = TestBackend.server.newAmbassadorCode()
        account.click(R.id.ambassador_referral)
        account.waitFor(R.id.settingsAmbassadorFragment)
        account.type(R.id.ambassador_code_field, code)
        account.click(R.id.main_button)
        // Polled rather than checked once, because the main looper must keep running for the
        // submission to arrive. Both username and code are matched because the server is shared by
        // the test classes.
        waitUntil("the code at the backend") {
            TestBackend.server.ambassadorGeolocations().any { it["username"] == "hubparent" && it["code"] == code }
        }
    }
}
