/*
 * Registers with an address the backend cannot mail and dismisses the resulting error dialog. It
 * then picks Spanish in the language dialog that follows. Finally it checks both the app locale
 * set through Lingver and the language argument handed to the sign-up method screen.
 */
package org.readium.r2.testapp.login

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import com.yariksoffice.lingver.Lingver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.waitUntil
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ChooseLanguageTest : BackendTest() {
    @Test
    fun theLanguageChosenWhenTheCodeCannotBeSentBecomesTheAppLanguage() {
        val activity = startApp()
        // The backend keeps the account but cannot mail a code to a reserved ".invalid" domain.
        activity.sendRegistration("nomailreader", "reader@nowhere.invalid")
        val error = waitForDialog()
        assertEquals(
            activity.getString(R.string.could_not_send_verification_error),
            error.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Waits for a dialog other than the error, so the next waitForDialog does not return the
        // old one.
        waitUntil("the language dialog") { ShadowDialog.getLatestDialog() !== error }
        val languages = waitForDialog()
        // Sets the field's text directly instead of choosing from a list.
        languages.findViewById<TextView>(R.id.language)!!.text = "Spanish"
        languages.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the main-thread work the confirmation queued before navigation is checked.
        shadowOf(Looper.getMainLooper()).idle()

        activity.waitForDestination(R.id.signUpMethodFragment)
        assertEquals("es", Lingver.getInstance().getLanguage())
        // The sign-up screen gets the language for the account it will register.
        assertEquals("es", activity.currentFragment()!!.requireArguments().getString("language"))
    }
}
