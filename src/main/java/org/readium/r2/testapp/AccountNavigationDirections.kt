/*
 * Wraps action id account_nav_to_logout in an argument-free NavDirections, ready for
 * NavController.navigate.
 */
package org.readium.r2.testapp

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class AccountNavigationDirections private constructor() {
    companion object {
        fun accountNavToLogout(): NavDirections = ActionOnlyNavDirections(R.id.account_nav_to_logout)
    }
}
