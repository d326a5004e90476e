/*
 * Reads and writes the book shelf's sort order and grid mode in a Preferences DataStore. Reads go
 * through preferencesFlow, which turns each stored snapshot into a UserPreferences and fills in
 * defaults for absent keys. The update and clear methods each run one atomic edit, and the flow
 * then emits the new values.
 */
package org.readium.r2.testapp.repositories.userpreferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Used when no grid mode has been saved, including after clearPreferences.
 */
const val GRID_ENABLED_BY_DEFAULT = true

/**
 * Class that handles saving and retrieving user preferences
 */
class UserPreferencesProvider(private val dataStore: DataStore<Preferences>) {

    private object PreferencesKeys {

        /**
         * Stores the SortOrder name, not its index, so valueOf can read it back; renaming an enum
         * constant makes valueOf throw on values already stored.
         */
        val SORT_ORDER = stringPreferencesKey("sort_order")
        val GRID_MODE_ENABLED = booleanPreferencesKey("grid_selected")
    }

    //Get the user preference flow
    val preferencesFlow: Flow<UserPreferences> = dataStore.data
        .catch { exception ->
            // dataStore.data throws an IOException when an error is encountered when reading data
            if (exception is IOException) {
                Timber.e(exception, "Error reading preferences")
                // An unreadable store counts as empty, so the map below yields the defaults:
                // BY_TITLE with grid mode on.
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            val sortOrder = SortOrder.valueOf(
                preferences[PreferencesKeys.SORT_ORDER] ?: SortOrder.BY_TITLE.name
            )
            val isGridModeEnabled = preferences[PreferencesKeys.GRID_MODE_ENABLED] ?: GRID_ENABLED_BY_DEFAULT
            UserPreferences(sortOrder, isGridModeEnabled)
        }

    //Update sort order
    suspend fun updateSortOrder(sortOrder: SortOrder) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.SORT_ORDER] = sortOrder.name
        }
    }

    //Update grid mode
    suspend fun updateGridModeEnabled(isGridModeEnabled: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.GRID_MODE_ENABLED] = isGridModeEnabled
        }
    }

    /**
     * Removes both keys, so the flow falls back to the defaults.
     */
    suspend fun clearPreferences() {
        dataStore.edit { preferences ->
            preferences.clear()
        }
    }
}
