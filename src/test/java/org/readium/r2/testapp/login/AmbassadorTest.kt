/*
 * Registers and verifies an email account, then tries the ambassador step twice. An unknown code
 * shows an error and keeps the screen, while a code freshly issued by the test backend moves on to
 * adding the first child. The backend's recorded ambassador geolocation must name the user and the
 * code.
 */
package org.readium.r2.testapp.login

import org.junit.Assert.assertEquals
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.TestBackend

class AmbassadorTest : BackendTest() {
    @Test
    fun aValidAmbassadorCodeIsRecordedAndLeadsToTheFirstChild() {
        val activity = startApp()
        activity.registerByEmail("ambassador1", "ambassador1@example.com")
        activity.verifyWithSentCode("ambassador1")

        // An unknown code is refused and the screen stays.
        activity.type(R.id.ambassador_code_field, "NOSUCHCODE")
        activity.click(R.id.main_button)
        activity.waitForText(R.string.ambassador_invalid_code)
        assertEquals(R.id.ambassadorFragment, activity.currentDestination())

        // Asks the backend for a code it will accept.
        val code = TestBackend.server.newAmbassadorCode()
        activity.type(R.id.ambassador_code_field, code)
        activity.click(R.id.main_button)
        activity.waitForDestination(R.id.registrationAddChildFragment)
        // single() also asserts that exactly one record was stored.
        val recorded = TestBackend.server.ambassadorGeolocations().single()
        assertEquals("ambassador1", recorded["username"])
        assertEquals(code, recorded["code"])
    }
}
