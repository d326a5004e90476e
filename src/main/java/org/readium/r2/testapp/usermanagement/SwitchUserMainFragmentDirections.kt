/*
 * Builds navigation actions for the switch-user main screen. A private data class carries the
 * parent's username and login source to the parental gate dialog. It rebuilds a fresh Bundle each
 * time its arguments are read. The companion object is the only way to create these actions, and
 * it also forwards the account graph's logout action.
 */
package org.readium.r2.testapp.usermanagement

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.readium.r2.testapp.AccountNavigationDirections
import org.readium.r2.testapp.R
import org.readium.r2.testapp.domain.model.LoginSource

class SwitchUserMainFragmentDirections private constructor() {
    private data class ActionSwitchUserMainFragmentToSwitchUserParentalGateDialog(
        val parentUsername: String,
        val parentLoginSource: LoginSource
    ) : NavDirections {
        override val actionId: Int = R.id.action_switchUserMainFragment_to_switchUserParentalGateDialog

        override val arguments: Bundle
            get() {
            val result = Bundle()
            result.putString("parentUsername", this.parentUsername)
            // Checks the type at runtime and prefers Parcelable over Serializable. If LoginSource
            // is neither, reading arguments throws rather than producing an incomplete bundle.
            if (Parcelable::class.java.isAssignableFrom(LoginSource::class.java)) {
                result.putParcelable("parentLoginSource", this.parentLoginSource as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LoginSource::class.java)) {
                result.putSerializable("parentLoginSource", this.parentLoginSource as Serializable)
            } else {
                throw UnsupportedOperationException(LoginSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }
    }

    companion object {
        fun actionSwitchUserMainFragmentToSwitchUserParentalGateDialog(parentUsername: String, parentLoginSource: LoginSource): NavDirections = ActionSwitchUserMainFragmentToSwitchUserParentalGateDialog(parentUsername, parentLoginSource)

        fun accountNavToLogout(): NavDirections = AccountNavigationDirections.accountNavToLogout()
    }
}
