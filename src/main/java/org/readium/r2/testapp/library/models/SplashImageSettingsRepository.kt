/*
 * Keeps the sponsor splash settings in a single Preferences DataStore and exposes them through two
 * data-source interfaces. Reads and writes of the image validity dates and of image availability
 * pass straight through to a SplashImagePreferencesProvider built once over that store. Instances
 * come only from the companion singleton holder, so callers share one repository and one provider.
 */
package org.readium.r2.testapp.library.models

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import org.readium.r2.testapp.utils.SingletonHolder

/**
 * Opens a DataStore with preferencesName SPONSOR_SPLASH_SETTINGS_DATA_STORE_NAME
 *
 * Dev Note: No other instance should use this name, otherwise
 * we may encounter a corrupt state.
 */
private const val SPONSOR_SPLASH_SETTINGS_DATA_STORE_NAME = "sponsor_splash_settings_preferences"
/**
 * The delegate creates the store lazily on first access and returns that same instance on every
 * later read through any Context.
 */
private val Context.sponsorSplashSettingsDataStore by preferencesDataStore(SPONSOR_SPLASH_SETTINGS_DATA_STORE_NAME)

class SplashImageSettingsRepository private constructor(context: Context) :
    SplashImageSettingsDataSource,
    EditImageValidityDataSource {

    override var showSponsorSplash: Boolean = true
        set(value) {
            field = false
        }

    private val preferencesProvider: SplashImagePreferencesProvider

    init {
        // Taking the application context keeps this long-lived singleton from holding on to an
        // Activity or other short-lived context passed in.
        val applicationContext = context.applicationContext
        val store = applicationContext.sponsorSplashSettingsDataStore

        preferencesProvider = SplashImagePreferencesProvider(store)
    }

    // Each read and update below forwards unchanged to the provider, so this class adds no caching
    // or validation of its own.
    override val imageValidityDates: Flow<ImageValidityDates>
        get() = preferencesProvider.imageValidityDates

    override suspend fun updateValidityDates(
        startDate: String,
        endDate: String
    ) {
        preferencesProvider.updateValidityDates(startDate, endDate)
    }

    override val imageAvailability: Flow<Boolean>
        get() = preferencesProvider.imageAvailability

    override suspend fun updateImageAvailability(availability: Boolean) {
        preferencesProvider.updateImageAvailability(availability)
    }

    // <editor-fold defaultstate="collapsed" desc="SingletonHolder">
    companion object :
        SingletonHolder<SplashImageSettingsRepository, Context>(::SplashImageSettingsRepository)
    // </editor-fold>
}
