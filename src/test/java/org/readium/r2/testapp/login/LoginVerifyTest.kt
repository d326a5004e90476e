/*
 * An account created with verified = false logs in and lands on the verify screen; typing the code
 * the backend issued for that user then opens the library.
 */
package org.readium.r2.testapp.login

import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.library.LibraryActivity

class LoginVerifyTest : BackendTest() {
    @Test
    fun unverifiedAccountGoesToTheVerifyScreenAndItsCodeOpensTheLibrary() {
        backendAccount("reader4", verified = false)
        val activity = startApp()
        activity.logIn("reader4", "secret123")
        activity.waitForDestination(R.id.loginVerifyFragment)

        activity.type(R.id.code_field, TestBackend.server.verificationCode("reader4"))
        // The main button is locked for a time after the verify screen opens, so the click has to
        // wait that out.
        waitOutVerifyLock()
        activity.click(R.id.main_button)
        activity.assertStarted(LibraryActivity::class.java)
    }
}
