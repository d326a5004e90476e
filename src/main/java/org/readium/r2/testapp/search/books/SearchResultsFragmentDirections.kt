/*
 * Builds the argument-free navigation actions that leave the search results screen, one for
 * filters and one for book detail. The private constructor leaves the companion functions as the
 * only way to use it.
 */
package org.readium.r2.testapp.search.books

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.readium.r2.testapp.R

class SearchResultsFragmentDirections private constructor() {
    companion object {
        fun searchResultsToSearchFilters(): NavDirections {
            return ActionOnlyNavDirections(R.id.searchResults_to_searchFilters)
        }

        fun searchResultsToBookDetail(): NavDirections {
            return ActionOnlyNavDirections(R.id.searchResults_to_bookDetail)
        }
    }
}
