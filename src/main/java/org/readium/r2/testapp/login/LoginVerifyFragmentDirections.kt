/*
 * Exposes only the shared verify action for this screen, delegating to LoginNavigationDirections.
 */
package org.readium.r2.testapp.login

import androidx.navigation.NavDirections
import org.readium.r2.testapp.LoginNavigationDirections

class LoginVerifyFragmentDirections private constructor() {
    companion object {
        fun actionGlobalToLoginVerify(): NavDirections =
            LoginNavigationDirections.actionGlobalToLoginVerify()
    }
}
