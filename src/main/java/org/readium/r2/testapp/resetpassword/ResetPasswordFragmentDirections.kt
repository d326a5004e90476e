/*
 * Supplies NavDirections for leaving the reset-password screen: a local action to login, and the
 * global login-verify action taken from LoginNavigationDirections.
 */
package org.readium.r2.testapp.resetpassword

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.readium.r2.testapp.LoginNavigationDirections
import org.readium.r2.testapp.R

class ResetPasswordFragmentDirections private constructor() {
    companion object {
        fun resetPasswordToLogin(): NavDirections =
            ActionOnlyNavDirections(R.id.resetPassword_to_login)

        fun actionGlobalToLoginVerify(): NavDirections =
            LoginNavigationDirections.actionGlobalToLoginVerify()
    }
}
