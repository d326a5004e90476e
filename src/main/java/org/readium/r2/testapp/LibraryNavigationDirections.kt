/*
 * Builds NavDirections for two global actions. The splash image dialog action carries no
 * arguments, and the completion question action is a private data class that holds bookOpdsId.
 */
package org.readium.r2.testapp

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class LibraryNavigationDirections private constructor() {
    private data class ActionGlobalToCompletionQuestion(
        val bookOpdsId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_to_completion_question

        /**
         * A new Bundle is built on each read, with bookOpdsId under the key "bookOpdsId". As a
         * data class, two instances with equal ids compare equal.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("bookOpdsId", this.bookOpdsId)
                return result
            }
    }

    companion object {
        fun actionGlobalSplashImageDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_splashImageDialog)

        fun actionGlobalToCompletionQuestion(bookOpdsId: String): NavDirections =
            ActionGlobalToCompletionQuestion(bookOpdsId)
    }
}
