/*
 * Gives the app one entry point for shelf preferences, built through SingletonHolder from a
 * Context. It owns a UserPreferencesProvider over the user_preferences DataStore and passes each
 * read and write straight through to it.
 */
package org.readium.r2.testapp.repositories.userpreferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import org.readium.r2.testapp.utils.SingletonHolder

/**
 * Singleton that handles user preferences data
 */
class UserPreferencesRepository private constructor(context: Context) {

    private val userPreferencesProvider: UserPreferencesProvider
    val preferencesFlow: Flow<UserPreferences>

    //Singleton for single source of truth
    companion object :
        SingletonHolder<UserPreferencesRepository, Context>(::UserPreferencesRepository)

    init {
        // Uses the application context so the store is not tied to whatever Activity or other
        // context was passed in.
        val dataStore = context.applicationContext.userPreferencesDataStore
        userPreferencesProvider = UserPreferencesProvider(dataStore)
        preferencesFlow = userPreferencesProvider.preferencesFlow
    }

    suspend fun updateSortOrder(sortOrder: SortOrder) {
        userPreferencesProvider.updateSortOrder(sortOrder)
    }

    suspend fun updateGridModeEnabled(isGridModeEnabled: Boolean) {
        userPreferencesProvider.updateGridModeEnabled(isGridModeEnabled)
    }

    suspend fun clearPreferences() {
        userPreferencesProvider.clearPreferences()
    }
}

private const val USER_PREFERENCES_DATA_STORE_NAME = "user_preferences"
/**
 * The preferencesDataStore delegate keeps one DataStore per file name, since the library rejects
 * two active DataStores for the same file in one process.
 */
internal val Context.userPreferencesDataStore: DataStore<Preferences> by preferencesDataStore(
    name = USER_PREFERENCES_DATA_STORE_NAME
)
