/*
 * Wraps action id search_nav_to_logout in an argument-free NavDirections, ready for
 * NavController.navigate.
 */
package org.readium.r2.testapp

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class SearchNavigationDirections private constructor() {
    companion object {
        fun searchNavToLogout(): NavDirections = ActionOnlyNavDirections(R.id.search_nav_to_logout)
    }
}
