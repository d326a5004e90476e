/*
 * Defines the preferences DataStore for feature flags, along with the constants the Play Services
 * repository uses with it.
 */
package org.readium.r2.testapp.repositories.playservices

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

private const val FEATURE_DATA_STORE_NAME = "are_features_enabled_data_store"
internal const val GOOGLE_PLAY_SERVICES_CHECK_KEY = "is_google_services_check_permitted"
internal const val NO_REQUEST_CODE = 0

/**
 * The delegate yields a single DataStore for this file name across the process.
 */
val Context.featureAvailabilityDataStore: DataStore<Preferences> by preferencesDataStore(
    name = FEATURE_DATA_STORE_NAME
)
