/*
 * Registers verify1 by email and checks that the code the backend sent for that account verifies
 * it.
 */
package org.readium.r2.testapp.login

import org.junit.Test
import org.readium.r2.testapp.BackendTest

class VerifyTest : BackendTest() {
    @Test
    fun theCodeFromTheBackendVerifiesTheAccount() {
        val activity = startApp()
        activity.registerByEmail("verify1", "verify1@example.com")
        activity.verifyWithSentCode("verify1")
    }
}
