/*
 * Registers by email and then checks three rules of the verify screen. The main button stays
 * locked for 20 seconds. A wrong code shows its message and keeps the screen. The extra button
 * asks the backend to send the code again.
 */
package org.readium.r2.testapp.login

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.TestBackend

class VerifyCodeRulesTest : BackendTest() {
    @Test
    fun verifyWaitsTwentySecondsAWrongCodeIsRefusedAndANewCodeCanBeSent() {
        val activity = startApp()
        activity.registerByEmail("verify2", "verify2@example.com")
        val first = TestBackend.server.verificationCode("verify2")

        // The typed code never matches the real one: if the backend sent 000000 the test types
        // 111111, and otherwise it types 000000.
        activity.type(R.id.code_field, if (first == "000000") "111111" else "000000")
        // Verify stays disabled for the screen's first 20 seconds, whatever the code.
        passTime(19_000)
        assertFalse(activity.findViewById<View>(R.id.main_button)!!.isEnabled)
        passTime(1_000)
        activity.click(R.id.main_button)
        activity.waitForText(R.string.wrong_verification_code_message)
        assertEquals(R.id.verifyFragment, activity.currentDestination())

        activity.click(R.id.extra_button)
        activity.waitForText(R.string.verify_resend_verification_code_successful)
        assertTrue(TestBackend.server.requests().contains("POST /api/auth/sendVerificationCode"))
    }
}
