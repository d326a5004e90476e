/*
 * Exposes the account graph's logout navigation action, and its private constructor prevents
 * creating instances.
 */
package org.readium.r2.testapp.ambassadors

import androidx.navigation.NavDirections
import org.readium.r2.testapp.AccountNavigationDirections

class SettingsAmbassadorFragmentDirections private constructor() {
    companion object {
        fun accountNavToLogout(): NavDirections =
            AccountNavigationDirections.accountNavToLogout()
    }
}
