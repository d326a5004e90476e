package org.readium.r2.testapp.repositories.account

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import timber.log.Timber

class CurrentUsernameProvider(
    private val dataStore: DataStore<Preferences>
) {
    /**
     * stores username of current user if any user has logged in or null
     */
    val currentUsername: Flow<String?> = dataStore.data
        .catch {
            // Only read failures are absorbed: the flow emits empty preferences, so
            // currentUsername gives null, as if no one were logged in, instead of ending.
            if (it is IOException) {
                Timber.e(it, "Error reading preferences")
                emit(emptyPreferences())
            } else {
                // Any other error, cancellation included, goes on to the collector.
                throw it
            }
        }
        .map { preferences ->
            preferences[PreferencesKeys.CURRENT_USER]
        }

    /**
     * update the username of the current user
     *
     * @param [username] current username
     */
    suspend fun updateCurrentUsername(username: String) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.CURRENT_USER] = username
        }
    }


    /**
     * clear all preferences
     */
    suspend fun clearPreferences() {
        // Removes every key in this store, not just the username.
        dataStore.edit { preferences ->
            preferences.clear()
        }
    }

    /**
     * keys of the stored values: the username of the current user
     */
    private object PreferencesKeys {
        /**
         * Renaming this key string loses a username already stored under the old one.
         */
        val CURRENT_USER: Preferences.Key<String> = stringPreferencesKey(
            "current_username"
        )
    }
}
