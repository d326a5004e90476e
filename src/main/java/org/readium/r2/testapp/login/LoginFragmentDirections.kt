/*
 * Supplies the navigation actions available from the login screen: fixed, argument-free actions to
 * registration and to password recovery, plus the shared verify action delegated to
 * LoginNavigationDirections.
 */
package org.readium.r2.testapp.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.readium.r2.testapp.LoginNavigationDirections
import org.readium.r2.testapp.R

class LoginFragmentDirections private constructor() {
    companion object {
        fun loginToRegister(): NavDirections =
            ActionOnlyNavDirections(R.id.login_to_register)

        fun loginToForgotPassword(): NavDirections =
            ActionOnlyNavDirections(R.id.login_to_forgotPassword)

        fun actionGlobalToLoginVerify(): NavDirections =
            LoginNavigationDirections.actionGlobalToLoginVerify()
    }
}
