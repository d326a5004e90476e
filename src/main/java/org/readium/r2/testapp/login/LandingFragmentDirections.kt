/*
 * Supplies the navigation actions available from the landing screen: two fixed actions that carry
 * no arguments, one to sign-up method choice and one to login, plus the shared verify action,
 * which is delegated to LoginNavigationDirections.
 */
package org.readium.r2.testapp.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.readium.r2.testapp.LoginNavigationDirections
import org.readium.r2.testapp.R

class LandingFragmentDirections private constructor() {
    companion object {
        fun actionLandingToSignUpMethod(): NavDirections =
            ActionOnlyNavDirections(R.id.action_landing_to_signUpMethod)

        fun actionLandingToLogin(): NavDirections =
            ActionOnlyNavDirections(R.id.action_landing_to_login)

        fun actionGlobalToLoginVerify(): NavDirections =
            LoginNavigationDirections.actionGlobalToLoginVerify()
    }
}
