/*
 * Reads and writes the latest application version name in a Preferences DataStore under one string
 * key. Reads map the store's data flow through an error handler, which logs an IOException and
 * emits empty preferences so that the read yields null instead of failing. Writes run a DataStore
 * edit on the injected dispatcher, which is IO by default.
 */
package org.readium.r2.testapp.versiontracking.models

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException

class LatestVersionStorageProvider(
    private val dataStore: DataStore<Preferences>,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Holds the latest application version on disk
     */
    private val latestVersionName = catchReadingException(dataStore.data)
        .map {
            // This is null when the key was never written or when reading hit an IOException.
            it[PreferencesKeys.LATEST_VERSION]
        }

    fun getLatestVersionName() = latestVersionName

    private fun catchReadingException(preferenceFlow: Flow<Preferences>): Flow<Preferences> {
        return preferenceFlow.catch { exception ->
            if (exception is IOException) {
                Timber.e(exception, "Error reading preferences")
                emit(emptyPreferences())
            } else {
                // Only IO errors are absorbed here, so any other exception still ends the flow
                // with that error.
                throw exception
            }
        }
    }

    suspend fun updateLatestVersionName(latestVersion: String) {
        withContext(coroutineDispatcher) {
            dataStore.edit {
                it[PreferencesKeys.LATEST_VERSION] = latestVersion
            }
        }
    }

    private object PreferencesKeys {
        val LATEST_VERSION = stringPreferencesKey(name = "latest_application_version")
    }
}
