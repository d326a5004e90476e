package org.readium.r2.testapp.login

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.library.LibraryActivity

class VerifyTest : BackendTest() {
    @Test
    fun theCodeFromTheBackendVerifiesTheAccount() {
        val activity = startApp()
        activity.registerByEmail("verify1", "verify1@example.com")
        activity.verifyWithSentCode("verify1")
    }
}
