/*
 * Builds the navigation directions used to leave the account main screen. The companion's factory
 * methods return NavDirections objects that callers pass to a NavController. Most of them wrap a
 * bare action ID with no arguments. Editing a child wraps the Child in a private data class, which
 * packs it into a Bundle only when its arguments are read. The logout direction is delegated to
 * AccountNavigationDirections instead of using an action ID declared here.
 */
package org.readium.r2.testapp.account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import org.readium.r2.testapp.AccountNavigationDirections
import org.readium.r2.testapp.R
import org.readium.r2.testapp.usermanagement.models.Child

class AccountMainFragmentDirections private constructor() {

    companion object {

        fun mainToReport(): NavDirections = ActionOnlyNavDirections(R.id.main_to_report)

        fun mainToEdit(): NavDirections = ActionOnlyNavDirections(R.id.main_to_edit)

        fun mainToLogout(): NavDirections = ActionOnlyNavDirections(R.id.main_to_logout)

        fun mainToSettings(): NavDirections = ActionOnlyNavDirections(R.id.main_to_settings)

        fun actionAccountMainToEditChild(childToEdit: Child): NavDirections =
            ActionAccountMainToEditChild(childToEdit)

        fun actionAccountMainToEditPassword(): NavDirections =
            ActionOnlyNavDirections(R.id.action_accountMain_to_editPassword)

        fun mainToSettingsAmbassador(): NavDirections =
            ActionOnlyNavDirections(R.id.main_to_settingsAmbassador)

        fun accountNavToLogout(): NavDirections = AccountNavigationDirections.accountNavToLogout()

    }

    /**
     * Carries the selected Child to the edit-child destination, and its data-class equality
     * compares both the action and the child.
     */
    private data class ActionAccountMainToEditChild(val childToEdit: Child) : NavDirections {
        override val actionId: Int = R.id.action_accountMain_to_editChild

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a Child that implements both interfaces is
                // stored as a Parcelable, always under the key "childToEdit" that the destination
                // reads.
                if (Parcelable::class.java.isAssignableFrom(Child::class.java)) {
                    result.putParcelable("childToEdit", this.childToEdit as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Child::class.java)) {
                    result.putSerializable("childToEdit", this.childToEdit as Serializable)
                } else {
                    // The exception is raised each time arguments is read, not when the direction
                    // object is created.
                    throw UnsupportedOperationException(Child::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
