package org.readium.r2.testapp.repositories.userpreferences

/**
 * Class that wraps the preferences stored on disk
 * @param sortOrder store the sort order
 */
data class UserPreferences(val sortOrder: SortOrder,  val isGridModeEnabled: Boolean)
