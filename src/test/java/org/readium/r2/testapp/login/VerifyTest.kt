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
class VerifyTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
    }

    @Test
    fun theCodeFromTheBackendVerifiesTheAccount() {
        val activity = startApp()
        activity.registerByEmail("verify1", "verify1@example.com")
        activity.verifyWithSentCode("verify1")
    }
}
