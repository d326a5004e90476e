/*
 * Checks the parental gate that guards the parent settings. A parent with one child logs in, and
 * the account screen opens from the library on the profile-switch page. A wrong answer keeps the
 * gate dialog open and shows its error text, and the default answer then reaches the account main
 * page.
 */
package org.readium.r2.testapp.usermanagement

import org.junit.Assert.assertEquals
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.account.AccountTestSupport.allTexts
import org.readium.r2.testapp.account.AccountTestSupport.answerGate
import org.readium.r2.testapp.account.AccountTestSupport.destination
import org.readium.r2.testapp.account.AccountTestSupport.logInParentWithChildren
import org.readium.r2.testapp.account.AccountTestSupport.openAccountFromLibrary
import org.readium.r2.testapp.account.AccountTestSupport.waitFor
import org.readium.r2.testapp.waitUntil

/** The parental gate in front of the parent settings. */
class ParentalGateTest : BackendTest() {
    @Test
    fun aWrongAnswerKeepsTheGateAndTheRightOneOpensTheSettings() {
        logInParentWithChildren("gateparent", "Mia" to 5)
        val account = openAccountFromLibrary()
        // waitUntil polls the navigation destination until it is the switch page, so the tap on
        // parent settings below lands on that page's button.
        waitUntil("the parent's login source") { account.destination() == R.id.switchUserMainFragment }

        account.answerGate(R.id.parent_settings, answer = "1")
        waitUntil("the wrong-answer message") {
            account.getString(R.string.parental_gate_incorrect_answer) in allTexts(account.window.decorView)
        }
        // This is read only after the error text appears, so the dialog is known to have already
        // handled the wrong answer.
        assertEquals(R.id.switchUserParentalGateDialog, account.destination())

        account.answerGate(R.id.parent_settings)
        account.waitFor(R.id.accountMainFragment)
        assertEquals(R.id.accountMainFragment, account.destination())
    }
}
