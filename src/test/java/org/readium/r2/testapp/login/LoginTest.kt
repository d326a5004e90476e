/*
 * Creates the reader2 account on the backend, logs in through the UI with its password and expects
 * LibraryActivity to start.
 */
package org.readium.r2.testapp.login

import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.library.LibraryActivity

class LoginTest : BackendTest() {
    @Test
    fun loginWithUsernameAndPasswordLandsInLibrary() {
        backendAccount("reader2")
        val activity = startApp()
        activity.logIn("reader2", "secret123")
        activity.assertStarted(LibraryActivity::class.java)
    }
}
