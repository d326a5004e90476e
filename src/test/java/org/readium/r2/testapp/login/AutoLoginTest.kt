package org.readium.r2.testapp.login

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.readium.r2.testapp.R
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.library.LibraryActivity
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AutoLoginTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
    }

    @Test
    fun aLoggedInUserIsTakenStraightToTheLibraryOnTheNextStart() {
        backendAccount("auto1")
        startApp().run {
            logIn("auto1", "secret123")
            assertStarted(LibraryActivity::class.java)
        }

        val again = startApp()
        again.assertStarted(LibraryActivity::class.java)
        assertFalse(again.showsUi())
    }
}
