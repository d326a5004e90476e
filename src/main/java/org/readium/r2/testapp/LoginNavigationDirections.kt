/*
 * Wraps action id action_global_to_login_verify in an argument-free NavDirections, ready for
 * NavController.navigate.
 */
package org.readium.r2.testapp

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class LoginNavigationDirections private constructor() {
  companion object {
    public fun actionGlobalToLoginVerify(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_login_verify)
  }
}
