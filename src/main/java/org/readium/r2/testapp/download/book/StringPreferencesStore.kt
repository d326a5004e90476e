/*
 * Wraps a Preferences DataStore as a string key-value store: each call turns the given name into a
 * string preference key, reads map the store's data flow to that key's value, and writes run
 * inside edit transactions.
 */
package org.readium.r2.testapp.download.book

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

class StringPreferencesStore(private val dataStore: DataStore<Preferences>) {

    /**
     * The flow emits null while the key is absent and emits again on every change to the store.
     */
    fun getDataByKey(key: String): Flow<String?> {
        val myKey = stringPreferencesKey(key)

        return dataStore.data
            .catch { exception ->
                // A read failure yields empty preferences instead of failing the flow
                if (exception is IOException) {
                    Timber.e(exception, "Error reading preferences")
                    emit(emptyPreferences())
                } else {
                    // Errors other than IOException reach the collector.
                    throw exception
                }
            }
            .map { preferences ->
                preferences[myKey]
            }
    }

    suspend fun saveDataByKey(key: String, value: String) {
        val myKey = stringPreferencesKey(key)
        // Overwrites any value already stored under the same key.
        dataStore.edit { preferences ->
            preferences[myKey] = value
        }
    }

    suspend fun clearDataByKey(key: String) {
        val myKey = stringPreferencesKey(key)
        // Removing a key that is absent leaves the store unchanged.
        dataStore.edit { preferences ->
            preferences.remove(myKey)
        }
    }

    suspend fun clearPreferences() {
        // Removes every key in this DataStore, including keys written by other code sharing it.
        dataStore.edit { preferences ->
            preferences.clear()
        }
    }
}
