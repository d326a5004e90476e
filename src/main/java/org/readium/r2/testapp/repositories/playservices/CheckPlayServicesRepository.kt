/*
 * Pairs a stored on/off flag for the Play Services availability check with calls to Google's
 * availability API. The flag is read as a Flow through the feature availability provider under one
 * fixed key, and this class can only switch it off. checkPlayServices packs the API's status code
 * with whether the user can resolve it, and a resolution PendingIntent can then be requested for
 * that code. from builds the default wiring from a Context.
 */
package org.readium.r2.testapp.repositories.playservices

import android.app.PendingIntent
import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.flow.Flow
import org.readium.r2.testapp.utils.featureavailability.EnableFeaturePreferenceStore
import org.readium.r2.testapp.utils.featureavailability.FeatureAvailabilityProvider

class CheckPlayServicesRepository(
    private val availabilityHelper: FeatureAvailabilityProvider,
    private val checkPlayServicesApi: GoogleApiAvailability
) : IsAvailabilityEnabledDataSource, GoogleAvailabilityApiDelegate {

    override fun isGoogleAvailabilityEnabled(): Flow<Boolean> {
        return availabilityHelper.isFeatureEnabled(GOOGLE_PLAY_SERVICES_CHECK_KEY)
    }

    override suspend fun disableGoogleAvailabilityCheck() {
        availabilityHelper.disableFeature(GOOGLE_PLAY_SERVICES_CHECK_KEY)
    }

    override fun checkPlayServices(context: Context): PlayServicesResult {
        // The status is a ConnectionResult code, and SUCCESS means services are usable.
        val result = checkPlayServicesApi.isGooglePlayServicesAvailable(context)
        return PlayServicesResult(result, checkPlayServicesApi.isUserResolvableError(result))
    }

    override fun getErrorResolutionPendingIntent(context: Context, errorCode: Int): PendingIntent? {
        return checkPlayServicesApi.getErrorResolutionPendingIntent(context, errorCode, NO_REQUEST_CODE)
    }

    companion object {
        fun from(context: Context): CheckPlayServicesRepository {
            val availabilityProvider = EnableFeaturePreferenceStore(context.applicationContext.featureAvailabilityDataStore)
            val playServicesDelegate = GoogleApiAvailability.getInstance()
            return CheckPlayServicesRepository(availabilityProvider, playServicesDelegate)
        }
    }
}
