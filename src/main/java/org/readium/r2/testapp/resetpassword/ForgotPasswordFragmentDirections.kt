/*
 * Exposes the global login-verify navigation action to this screen by delegating to
 * LoginNavigationDirections.
 */
package org.readium.r2.testapp.resetpassword

import androidx.navigation.NavDirections
import org.readium.r2.testapp.LoginNavigationDirections

class ForgotPasswordFragmentDirections private constructor() {
    companion object {
        fun actionGlobalToLoginVerify(): NavDirections = LoginNavigationDirections.actionGlobalToLoginVerify()
    }
}
