/*
 * Supplies the navigation actions out of the parental gate dialog: two action-only directions
 * toward adding a child and toward the account main screen, plus logout reused from the account
 * navigation graph's directions.
 */
package org.readium.r2.testapp.usermanagement

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.readium.r2.testapp.AccountNavigationDirections
import org.readium.r2.testapp.R

class SwitchUserParentalGateDialogDirections private constructor() {
    companion object {
        fun parentalGateToAddChild(): NavDirections =
            ActionOnlyNavDirections(R.id.parentalGate_to_addChild)

        fun parentalGateToAccountMain(): NavDirections =
            ActionOnlyNavDirections(R.id.parentalGate_to_accountMain)

        fun accountNavToLogout(): NavDirections = AccountNavigationDirections.accountNavToLogout()
    }
}
