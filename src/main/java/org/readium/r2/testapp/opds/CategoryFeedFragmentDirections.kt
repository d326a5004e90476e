/*
 * Navigation directions for the category feed. One action opens book detail with a bookId Int
 * argument, which defaults to -1; the other is the shared logout action, which comes from
 * FeedNavigationDirections.
 */
package org.readium.r2.testapp.opds

import android.os.Bundle
import androidx.navigation.NavDirections
import org.readium.r2.testapp.FeedNavigationDirections
import org.readium.r2.testapp.R

class CategoryFeedFragmentDirections private constructor() {
  private data class CategoryFeedToBookDetail(
    val bookId: Int = -1
  ) : NavDirections {
    override val actionId: Int = R.id.categoryFeed_to_bookDetail

    /**
     * A new Bundle is built on every read.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("bookId", this.bookId)
      return result
    }
  }

  companion object {
    fun categoryFeedToBookDetail(bookId: Int = -1): NavDirections =
        CategoryFeedToBookDetail(bookId)
    fun feedNavToLogout(): NavDirections = FeedNavigationDirections.feedNavToLogout()
  }
}
