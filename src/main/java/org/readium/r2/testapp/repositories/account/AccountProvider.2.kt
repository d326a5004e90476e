package org.readium.r2.testapp.repositories.account

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

/**
 * the name of [DataStore] that stores the username of current User
 */
private const val CURRENT_USER_DATA_STORE_NAME = "current_username_store"
/**
 * Public, unlike the DataStore name above, and a different string from it, so the two stores stay
 * apart.
 */
const val PREFERENCE_FILE_NAME = "AccountAndTokenSharedPreferences"

/**
 * a [DataStore] that stores the username of current User
 */
val Context.currentUsernameStorage: DataStore<Preferences> by preferencesDataStore(
    CURRENT_USER_DATA_STORE_NAME
)
