package org.readium.r2.testapp.repositories.userpreferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private const val USER_PREFERENCES_DATA_STORE_NAME = "user_preferences"
/**
 * The delegate gives one DataStore per process for this file name. A second DataStore opened on
 * the same name would conflict.
 */
internal val Context.userPreferencesDataStore: DataStore<Preferences> by preferencesDataStore(
    name = USER_PREFERENCES_DATA_STORE_NAME
)
