/*
 * Logs in once, then starts the app again and expects it to go straight to LibraryActivity without
 * showing its own screens.
 */
package org.readium.r2.testapp.login

import org.junit.Assert.assertFalse
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.library.LibraryActivity

class AutoLoginTest : BackendTest() {
    @Test
    fun aLoggedInUserIsTakenStraightToTheLibraryOnTheNextStart() {
        backendAccount("auto1")
        startApp().run {
            logIn("auto1", "secret123")
            assertStarted(LibraryActivity::class.java)
        }

        val again = startApp()
        again.assertStarted(LibraryActivity::class.java)
        // The login content stays hidden while the app forwards to the library.
        assertFalse(again.showsUi())
    }
}
