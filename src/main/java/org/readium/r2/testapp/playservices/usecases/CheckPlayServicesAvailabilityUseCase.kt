package org.readium.r2.testapp.playservices.usecases

import android.content.Context
import android.content.pm.PackageManager

/**
 * The once-only rule rests on the data source's enabled flag, which the check clears before doing
 * any work.
 */
interface CheckPlayServicesAvailabilityUseCase {

    /**
     * Perform an Google Play services compatibility check.
     *
     * If this is the first invocation, one of the following will occur:
     *
     * 1. Display a notification informing the user services are not available and steps can be
     * made to correct.
     * 2. Log that services are not available and the error cannot be resolved.
     * 3. Do nothing.
     *
     * If this is a subsequent invocation then no action will take place.
     *
     * @param context
     */
    @Throws(PackageManager.NameNotFoundException::class)
    suspend fun checkGooglePlayServices(context: Context)
}
