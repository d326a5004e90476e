/*
 * Exposes the global action to login verification by delegating to the login navigation graph's
 * directions.
 */
package org.readium.r2.testapp.usermanagement

import androidx.navigation.NavDirections
import org.readium.r2.testapp.LoginNavigationDirections

class RegistrationAddChildFragmentDirections private constructor() {
    companion object {
        fun actionGlobalToLoginVerify(): NavDirections = LoginNavigationDirections.actionGlobalToLoginVerify()
    }
}
