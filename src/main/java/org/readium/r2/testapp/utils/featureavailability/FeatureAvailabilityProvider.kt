/*
 * Contract to enable, disable or clear string-keyed features and observe each one's enabled state
 * as a Flow.
 */
package org.readium.r2.testapp.utils.featureavailability

import kotlinx.coroutines.flow.Flow

interface FeatureAvailabilityProvider {

    suspend fun enableFeature(key: String)

    suspend fun disableFeature(key: String)

    fun isFeatureEnabled(key: String): Flow<Boolean>

    suspend fun removeFeatureStatus(key: String)
}
