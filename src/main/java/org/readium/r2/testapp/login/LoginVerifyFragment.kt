/*
 * A verify screen whose completion opens the library.
 */
package org.readium.r2.testapp.login

import android.content.Intent
import org.readium.r2.testapp.library.LibraryActivity
import org.readium.r2.testapp.register.VerifyFragment

class LoginVerifyFragment : VerifyFragment() {

    override fun doNavigationEvent() {
        Intent(requireContext(), LibraryActivity::class.java).apply {
            // Starting a new task and clearing the old one removes the login screens from the back
            // stack, so going back from the library cannot return here.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION or
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
            startActivity(this)
        }
    }
}
