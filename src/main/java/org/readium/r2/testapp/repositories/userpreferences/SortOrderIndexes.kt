/*
 * Fixed zero-based integer positions for each SortOrder value.
 */
package org.readium.r2.testapp.repositories.userpreferences

object SortOrderIndexes {

    const val BY_TITLE_INDEX = 0
    const val BY_AUTHOR_INDEX = 1
    const val BY_DATE_NEWEST_INDEX = 2
}
