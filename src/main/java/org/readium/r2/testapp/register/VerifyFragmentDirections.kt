/*
 * Supplies NavDirections for the actions that leave the verification screen: the move to the
 * ambassador screen, which VerifyFragment uses by default, and the global login-verify action
 * taken from the shared login directions.
 */
package org.readium.r2.testapp.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.readium.r2.testapp.LoginNavigationDirections
import org.readium.r2.testapp.R

public class VerifyFragmentDirections private constructor() {
  public companion object {
    public fun actionVerifyToAmbassador(): NavDirections =
        ActionOnlyNavDirections(R.id.action_verify_to_ambassador)

    public fun actionGlobalToLoginVerify(): NavDirections =
        LoginNavigationDirections.actionGlobalToLoginVerify()
  }
}
