/*
 * Exposes the shared logout action from the account navigation graph under this fragment's
 * directions class by forwarding to AccountNavigationDirections.
 */
package org.readium.r2.testapp.usermanagement

import androidx.navigation.NavDirections
import org.readium.r2.testapp.AccountNavigationDirections

class AddChildFragmentDirections private constructor() {
    companion object {
        public fun accountNavToLogout(): NavDirections = AccountNavigationDirections.accountNavToLogout()
    }
}
