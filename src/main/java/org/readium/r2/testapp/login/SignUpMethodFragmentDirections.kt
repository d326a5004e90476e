/*
 * Supplies the navigation actions available from the sign-up method screen: argument-free actions
 * to registration and to the ambassador screen, plus the shared verify action delegated to
 * LoginNavigationDirections.
 */
package org.readium.r2.testapp.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.readium.r2.testapp.LoginNavigationDirections
import org.readium.r2.testapp.R

class SignUpMethodFragmentDirections private constructor() {
    companion object {
        fun actionSignUpMethodToRegister(): NavDirections =
            ActionOnlyNavDirections(R.id.action_signUpMethod_to_register)

        fun actionSignUpMethodToAmbassador(): NavDirections =
            ActionOnlyNavDirections(R.id.action_signUpMethod_to_ambassador)

        fun actionGlobalToLoginVerify(): NavDirections =
            LoginNavigationDirections.actionGlobalToLoginVerify()
    }
}
