/*
 * Keeps an on/off flag per feature as a boolean entry in a Preferences DataStore, keyed by the
 * feature's string key. Reads return a Flow that follows the store and treats missing entries as
 * enabled. Writes, removals and reads run on the injected dispatcher, which defaults to IO. Blank
 * keys always read as disabled, and writing or removing them does nothing.
 */
package org.readium.r2.testapp.utils.featureavailability

import androidx.annotation.VisibleForTesting
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import timber.log.Timber

private const val IS_FEATURE_ENABLED_DEFAULT = true

private const val FEATURE_ENABLED = true

private const val FEATURE_DISABLED = false

/**
 * A blank key reads as disabled, unlike a stored-free valid key, which reads as enabled.
 */
private const val IS_EMPTY_KEY_FEATURE_ENABLED = false

class EnableFeaturePreferenceStore(
    @VisibleForTesting
    internal val dataStore: DataStore<Preferences>,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : FeatureAvailabilityProvider {

    /**
     * An IOException becomes one empty Preferences, so every key falls back to the enabled
     * default. Other exceptions, including cancellation, are rethrown to the collector.
     */
    private fun catchReadingException(flow: Flow<Preferences>): Flow<Preferences> {
        return flow.catch {
            if (it is IOException) {
                Timber.e(it, "Error reading preferences")
                emit(emptyPreferences())
            } else {
                throw it
            }
        }
    }

    override fun isFeatureEnabled(key: String): Flow<Boolean> {
        // A blank key gets a constant flow and never touches the store.
        if (key.isBlank()) {
            return flowOf(IS_EMPTY_KEY_FEATURE_ENABLED)
        }

        val preferenceKey = booleanPreferencesKey(key)

        // A feature without a stored status counts as enabled.
        return catchReadingException(dataStore.data).map {
            it[preferenceKey] ?: IS_FEATURE_ENABLED_DEFAULT
        }.flowOn(coroutineDispatcher)
    }

    override suspend fun enableFeature(key: String) {
        changeFeatureStatus(key, FEATURE_ENABLED)
    }

    override suspend fun disableFeature(key: String) {
        changeFeatureStatus(key, FEATURE_DISABLED)
    }

    /**
     * A blank key skips the edit, so no entry is written.
     */
    private suspend fun changeFeatureStatus(key: String, isFeatureEnabled: Boolean) {
        withContext(coroutineDispatcher) {
            if (key.isNotBlank()) {
                val dataKey = booleanPreferencesKey(key)
                dataStore.edit { settings ->
                    settings[dataKey] = isFeatureEnabled
                }
            }
        }
    }

    /**
     * Once the entry is removed, the key reads as enabled again through the default.
     */
    override suspend fun removeFeatureStatus(key: String) {
        withContext(coroutineDispatcher) {
            if (key.isNotBlank()) {
                val dataKey = booleanPreferencesKey(key)
                dataStore.edit { settings ->
                    settings.remove(dataKey)
                }
            }
        }
    }

    /**
     * Removes every feature entry at once. Unlike the other edits, it runs on the caller's context
     * rather than the dispatcher.
     */
    @VisibleForTesting
    suspend fun clearPreferences() {
        dataStore.edit { preferences ->
            preferences.clear()
        }
    }
}
