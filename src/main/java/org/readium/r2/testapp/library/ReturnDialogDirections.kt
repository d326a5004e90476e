/*
 * Forwards the two global library navigation actions to LibraryNavigationDirections; the private
 * constructor leaves only the companion functions usable from this destination.
 */
package org.readium.r2.testapp.library

import androidx.navigation.NavDirections
import org.readium.r2.testapp.LibraryNavigationDirections

class ReturnDialogDirections private constructor() {
    companion object {
        fun actionGlobalSplashImageDialog(): NavDirections {
            return LibraryNavigationDirections.actionGlobalSplashImageDialog()
        }

        fun actionGlobalToCompletionQuestion(bookOpdsId: String): NavDirections {
            return LibraryNavigationDirections.actionGlobalToCompletionQuestion(bookOpdsId)
        }
    }

}
