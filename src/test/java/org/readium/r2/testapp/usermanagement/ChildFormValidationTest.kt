/*
 * Tests EditOrAddChildViewModel directly. It sets the name, age button and gender, then reads age,
 * nameError and canSubmit after idle() has run the main looper's pending work. The test covers
 * pressing an age button twice, an empty name, and the age shown for saved values above and below
 * the last button.
 */
package org.readium.r2.testapp.usermanagement

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.readium.r2.testapp.R
import org.readium.r2.testapp.account.AccountTestSupport.app
import org.readium.r2.testapp.usermanagement.viewmodels.EditOrAddChildViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The child form: a name, an age button and a gender are needed; ages above 9 share the last button. */
@RunWith(RobolectricTestRunner::class)
class ChildFormValidationTest {

    @Test
    fun theFormCanBeSentOnlyWithNameAgeAndGender() {
        val form = EditOrAddChildViewModel(app)
        // Observing keeps these LiveData values active so they update. idle() flushes posted
        // main-thread work before each assertion.
        form.canSubmit.observeForever {}
        form.nameError.observeForever {}
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        form.name.value = "Zoe"
        // Button 3 is expected to give age "5". Without a gender the form cannot yet be sent.
        form.pressButton(3)
        idle()
        assertEquals("5", form.age.value)
        assertEquals(false, form.canSubmit.value)

        form.selectFemale()
        idle()
        assertEquals(true, form.canSubmit.value)

        // Pressing the selected button again clears the age, so sending is blocked.
        form.pressButton(3)
        idle()
        assertEquals(null, form.age.value)
        assertEquals(false, form.canSubmit.value)

        // Button 8 is expected to give "10". Emptying the name sets the empty-name error.
        form.pressButton(8)
        form.name.value = ""
        idle()
        assertEquals("10", form.age.value)
        assertEquals(R.string.full_name_empty_error, form.nameError.value)
        assertEquals(false, form.canSubmit.value)

        // A saved age of 12 is expected to show as "10", while 4 shows as "4".
        form.postSavedAge(12)
        idle()
        assertEquals("10", form.age.value)
        form.postSavedAge(4)
        idle()
        assertEquals("4", form.age.value)
    }
}
