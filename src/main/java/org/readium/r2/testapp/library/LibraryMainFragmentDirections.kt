/*
 * Builds NavDirections leaving the library main fragment: the book-options action packs the
 * database id into a Long bundle argument, while both global actions delegate to
 * LibraryNavigationDirections.
 */
package org.readium.r2.testapp.library

import android.os.Bundle
import androidx.navigation.NavDirections
import org.readium.r2.testapp.LibraryNavigationDirections
import org.readium.r2.testapp.R

/**
 * Never instantiated; only the companion functions are used.
 */
class LibraryMainFragmentDirections private constructor() {
  private data class ActionLibraryToBookOptions(
    val bookDbId: Long
  ) : NavDirections {
    override val actionId: Int = R.id.action_library_to_bookOptions

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The destination reads this value under the bookDbId key.
        result.putLong("bookDbId", this.bookDbId)
        return result
      }
  }

  companion object {
    public fun actionLibraryToBookOptions(bookDbId: Long): NavDirections =
        ActionLibraryToBookOptions(bookDbId)

    public fun actionGlobalSplashImageDialog(): NavDirections =
        LibraryNavigationDirections.actionGlobalSplashImageDialog()

    public fun actionGlobalToCompletionQuestion(bookOpdsId: String): NavDirections =
        LibraryNavigationDirections.actionGlobalToCompletionQuestion(bookOpdsId)
  }
}
