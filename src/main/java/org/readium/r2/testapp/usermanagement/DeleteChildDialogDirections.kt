/*
 * Gives this dialog a navigation action to logout by returning the shared account-graph direction.
 */
package org.readium.r2.testapp.usermanagement

import androidx.navigation.NavDirections
import org.readium.r2.testapp.AccountNavigationDirections

class DeleteChildDialogDirections private constructor() {
    companion object {
        fun accountNavToLogout(): NavDirections {
            return AccountNavigationDirections.accountNavToLogout()
        }
    }
}
