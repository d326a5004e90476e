/*
 * Supplies the navigation actions for the language dialog: one to the sign-up method screen
 * carrying an optional language, and a pass-through to the global login-verify action.
 */
package org.readium.r2.testapp.login

import android.os.Bundle

import androidx.navigation.NavDirections

import org.readium.r2.testapp.LoginNavigationDirections
import org.readium.r2.testapp.R

class ChooseLanguageDialogDirections private constructor() {
  private data class ActionLanguageToSignUpMethod(
    val language: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_language_to_signUpMethod

    /**
     * A new Bundle is built on each read, and a null language is stored as a null string under the
     * "language" key.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("language", this.language)
        return result
      }
  }

  companion object {
    fun actionLanguageToSignUpMethod(language: String?): NavDirections =
        ActionLanguageToSignUpMethod(language)

    fun actionGlobalToLoginVerify(): NavDirections =
        LoginNavigationDirections.actionGlobalToLoginVerify()
  }
}
