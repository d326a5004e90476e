/*
 * Lists the navigation actions available from the edit-child screen: one goes to the delete-child
 * dialog, and the logout action is delegated to the account navigation graph. The private
 * constructor means these are reached only through the companion object.
 */
package org.readium.r2.testapp.usermanagement

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.readium.r2.testapp.AccountNavigationDirections
import org.readium.r2.testapp.R

class EditChildFragmentDirections private constructor() {
    companion object {
        fun actionEditChildFragmentToDeleteChildDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_editChildFragment_to_deleteChildDialog)

        fun accountNavToLogout(): NavDirections = AccountNavigationDirections.accountNavToLogout()
    }
}
