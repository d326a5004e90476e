package org.readium.r2.testapp.repositories.userpreferences

//Enum to store the possible sorting options for book shelf
enum class SortOrder(val index: Int) {
    /**
     * Saved by name, so renaming a constant makes stored values unreadable.
     */
    BY_TITLE(SortOrderIndexes.BY_TITLE_INDEX),
    BY_AUTHOR(SortOrderIndexes.BY_AUTHOR_INDEX),
    BY_DATE_NEWEST(SortOrderIndexes.BY_DATE_NEWEST_INDEX)
}
