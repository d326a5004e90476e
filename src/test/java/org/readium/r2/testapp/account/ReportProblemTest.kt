/*
 * Fills the report form in settings and sends it. It checks the chooser intent this starts: a send
 * intent inside it carries the recipient, the typed subject, and a body that starts with the
 * message and includes the app version.
 */
package org.readium.r2.testapp.account

import android.content.Intent
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.readium.r2.testapp.BackendTest
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.readium.r2.testapp.R
import org.readium.r2.testapp.account.AccountTestSupport.click
import org.readium.r2.testapp.account.AccountTestSupport.logInParentWithChildren
import org.readium.r2.testapp.account.AccountTestSupport.openAccountFromLibrary
import org.readium.r2.testapp.account.AccountTestSupport.openSettings
import org.readium.r2.testapp.account.AccountTestSupport.type
import org.readium.r2.testapp.account.AccountTestSupport.waitFor

/** The report form hands an e-mail with the message and the device information to the system chooser. */
class ReportProblemTest : BackendTest() {
    @Test
    fun sendingAReportOpensAnEmailWithTheMessageAndDeviceInformation() {
        logInParentWithChildren("reportparent", "Mia" to 5)
        val account = openAccountFromLibrary()
        account.openSettings()
        account.click(R.id.report_problem)
        account.waitFor(R.id.reportFragment)

        account.type(R.id.subject, "Book stuck")
        account.type(R.id.message, "The download never ends.")
        account.click(R.id.send_report)

        // Sending starts a system chooser rather than a mail app. The mail intent sits inside the
        // chooser as EXTRA_INTENT.
        val chooser = shadowOf(account).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra overload needs API 33, so the older one is used and its
        // deprecation warning is suppressed.
        @Suppress("DEPRECATION")
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        // EXTRA_EMAIL holds an array of recipients, hence assertArrayEquals with a one-element
        // array.
        assertArrayEquals(arrayOf("feedback@reports.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Book stuck", email.getStringExtra(Intent.EXTRA_SUBJECT))
        val text = email.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body begins with the typed message and carries device information after it. Passing
        // the text as the assertion message prints the whole body if the check fails.
        assertTrue(text, text.startsWith("The download never ends.") && "Application version: 2.3.0" in text)
    }
}
