/*
 * Returns the shared account-navigation logout action, so this screen can navigate to the logout
 * destination.
 */
package org.readium.r2.testapp.account

import androidx.navigation.NavDirections

import org.readium.r2.testapp.AccountNavigationDirections

class ReportFragmentDirections private constructor() {
    companion object {
        fun accountNavToLogout(): NavDirections = AccountNavigationDirections.accountNavToLogout()
    }
}
