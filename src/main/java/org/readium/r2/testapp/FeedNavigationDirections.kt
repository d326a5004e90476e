/*
 * Wraps action id feed_nav_to_logout in an argument-free NavDirections, ready for
 * NavController.navigate.
 */
package org.readium.r2.testapp

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class FeedNavigationDirections private constructor() {
    companion object {
        fun feedNavToLogout(): NavDirections = ActionOnlyNavDirections(R.id.feed_nav_to_logout)
    }
}
