/*
 * Builds the NavDirections for actions that leave the book options sheet. The return action
 * carries the book id under "bookDbId", while the two global actions delegate to
 * LibraryNavigationDirections. The private constructor means only the companion factories are
 * used.
 */
package org.readium.r2.testapp.library

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import org.readium.r2.testapp.LibraryNavigationDirections
import org.readium.r2.testapp.R

class BookOptionsBottomSheetDirections private constructor() {

    private data class ActionBookOptionsToReturn(
        val bookDbId: Long
    ) : NavDirections {

        override val actionId: Int = R.id.action_bookOptions_to_return

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("bookDbId", this.bookDbId)
                return result
            }
    }

    companion object {

        /**
         * CheckResult flags a call whose returned directions are never passed on, since building
         * them alone navigates nowhere.
         */
        @CheckResult
        fun actionGlobalSplashImageDialog(): NavDirections =
            LibraryNavigationDirections.actionGlobalSplashImageDialog()

        @CheckResult
        fun actionBookOptionsToReturn(bookDbId: Long): NavDirections =
            ActionBookOptionsToReturn(bookDbId)

        @CheckResult
        fun actionGlobalToCompletionQuestion(bookOpdsId: String): NavDirections =
            LibraryNavigationDirections.actionGlobalToCompletionQuestion(bookOpdsId)
    }
}
