package org.readium.r2.testapp.login

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.yariksoffice.lingver.Lingver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.library.LibraryActivity
import org.readium.r2.testapp.opds.FeedActivity

class LoginVerifyTest : BackendTest() {
    @Test
    fun unverifiedAccountGoesToTheVerifyScreenAndItsCodeOpensTheLibrary() {
        backendAccount("reader4", verified = false)
        val activity = startApp()
        activity.logIn("reader4", "secret123")
        activity.waitForDestination(R.id.loginVerifyFragment)

        activity.type(R.id.code_field, TestBackend.server.verificationCode("reader4"))
        activity.click(R.id.main_button)
        activity.assertStarted(LibraryActivity::class.java)
    }
}
