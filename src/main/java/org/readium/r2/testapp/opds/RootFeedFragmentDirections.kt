/*
 * Builds navigation directions out of the root feed screen: an argument-free action to the
 * category feed, a book detail action that carries a book id in its bundle, and a logout action
 * taken from the shared feed navigation graph.
 */
package org.readium.r2.testapp.opds

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.readium.r2.testapp.FeedNavigationDirections
import org.readium.r2.testapp.R

class RootFeedFragmentDirections private constructor() {

    companion object {
        fun rootFeedToCategoryFeed(): NavDirections =
            ActionOnlyNavDirections(R.id.rootFeed_to_categoryFeed)

        fun rootFeedToBookDetail(bookId: Int = -1): NavDirections =
            RootFeedToBookDetail(bookId)

        fun feedNavToLogout(): NavDirections = FeedNavigationDirections.feedNavToLogout()
    }

    private data class RootFeedToBookDetail(val bookId: Int = -1) : NavDirections {

        override val actionId = R.id.rootFeed_to_bookDetail

        /**
         * A new bundle is built on each read, holding the id under the key bookId, which is -1
         * when the caller passes none.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("bookId", this.bookId)
            return result
        }
    }
}
