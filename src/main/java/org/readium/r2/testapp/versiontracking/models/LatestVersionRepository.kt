package org.readium.r2.testapp.versiontracking.models

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

private const val LATEST_VERSION_DATA_STORE_NAME = "latest_version_preferences"

/**
 * Properties Delegate for [DataStore] of Type [Preferences]
 * This allows to read and write values to the underlying disk storage
 */
private val Context.latestVersionNameDataStore: DataStore<Preferences> by preferencesDataStore(
    name = LATEST_VERSION_DATA_STORE_NAME
)

/**
 * A Single Source of Truth to abstract data sources that provide and mutate the
 * latest application version name.
 */
class LatestVersionRepository private constructor(
    private val storageProvider: LatestVersionStorageProvider,
) : EditVersionDataSource, GetLatestVersionDataSource {

    companion object {

        /**
         * Every repository built here shares one DataStore, because the delegate creates a single
         * instance per file name.
         */
        fun from(context: Context): LatestVersionRepository {
            // Uses the application context so the store is not tied to a shorter-lived context.
            val store = context.applicationContext.latestVersionNameDataStore
            val storageProvider = LatestVersionStorageProvider(store)
            return LatestVersionRepository(
                storageProvider = storageProvider,
            )
        }
    }

    // Passes the provider's flow through; a read IOException shows up as null, not an error.
    override fun getLatestVersionName() =
        storageProvider.getLatestVersionName()

    override suspend fun updateVersionInStorage(latestVersion: String) {
        storageProvider.updateLatestVersionName(
            latestVersion,
        )
    }
}
