/*
 * Supplies NavDirections objects for the navigation actions that leave the account-creation
 * screen, so callers pass them to a NavController instead of raw action ids. The private
 * constructor leaves the companion object as the only entry point.
 */
package org.readium.r2.testapp.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.readium.r2.testapp.LoginNavigationDirections
import org.readium.r2.testapp.R

public class CreateAccountFragmentDirections private constructor() {
  public companion object {
    public fun actionCreateAccountToVerify(): NavDirections =
        ActionOnlyNavDirections(R.id.action_createAccount_to_verify)

    public fun actionCreateAccountFragmentToAmbassadorFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_createAccountFragment_to_ambassadorFragment2)

    public fun actionCreateAccountToLogin(): NavDirections =
        ActionOnlyNavDirections(R.id.action_createAccount_to_Login)

    public fun actionCreateAccountToChooseLanguage(): NavDirections =
        ActionOnlyNavDirections(R.id.action_createAccount_to_chooseLanguage)

    /**
     * Forwards to the shared login directions instead of wrapping a local action id, so this
     * global action resolves the same way from any screen.
     */
    public fun actionGlobalToLoginVerify(): NavDirections =
        LoginNavigationDirections.actionGlobalToLoginVerify()
  }
}
