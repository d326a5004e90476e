/*
 * Builds navigation actions away from the ambassador screen: one delegates to the login graph's
 * global verify action, one targets the add-child action id.
 */
package org.readium.r2.testapp.ambassadors

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.readium.r2.testapp.LoginNavigationDirections
import org.readium.r2.testapp.R

class AmbassadorFragmentDirections private constructor() {
    companion object {
        fun actionGlobalToLoginVerify() = LoginNavigationDirections.actionGlobalToLoginVerify()

        fun actionAmbassadorToAddChild(): NavDirections =
            ActionOnlyNavDirections(R.id.action_ambassador_to_AddChild)
    }
}
