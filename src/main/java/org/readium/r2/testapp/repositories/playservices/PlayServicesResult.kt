/*
 * Holds an availability status code and whether the user can resolve it, where availability means
 * the code equals SUCCESS.
 */
package org.readium.r2.testapp.repositories.playservices

import com.google.android.gms.common.ConnectionResult

data class PlayServicesResult(
    val resultCode: Int,
    val isUserResolvableError: Boolean = false
) {
    val areServicesAvailable: Boolean
        get() = resultCode == ConnectionResult.SUCCESS
}
