/*
 * Exposes the Play Services check flag as a Flow, plus a way to switch it off.
 */
package org.readium.r2.testapp.repositories.playservices

import kotlinx.coroutines.flow.Flow

interface IsAvailabilityEnabledDataSource {
    fun isGoogleAvailabilityEnabled(): Flow<Boolean>
    suspend fun disableGoogleAvailabilityCheck()
}
