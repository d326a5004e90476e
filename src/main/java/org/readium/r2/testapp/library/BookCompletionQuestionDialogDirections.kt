/*
 * Exposes the two global navigation actions from this dialog by delegating to
 * LibraryNavigationDirections; the private constructor leaves only the companion functions usable.
 */
package org.readium.r2.testapp.library

import androidx.navigation.NavDirections
import org.readium.r2.testapp.LibraryNavigationDirections

class BookCompletionQuestionDialogDirections private constructor() {
    companion object {
        fun actionGlobalSplashImageDialog(): NavDirections = LibraryNavigationDirections.actionGlobalSplashImageDialog()

        fun actionGlobalToCompletionQuestion(bookOpdsId: String): NavDirections = LibraryNavigationDirections.actionGlobalToCompletionQuestion(
                bookOpdsId)
    }
}
