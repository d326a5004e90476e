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
import org.readium.r2.testapp.library.LibraryActivity
import org.readium.r2.testapp.opds.FeedActivity

class LoginTest : BackendTest() {
    @Test
    fun loginWithUsernameAndPasswordLandsInLibrary() {
        backendAccount("reader2")
        val activity = startApp()
        activity.logIn("reader2", "secret123")
        activity.assertStarted(LibraryActivity::class.java)
    }
}
