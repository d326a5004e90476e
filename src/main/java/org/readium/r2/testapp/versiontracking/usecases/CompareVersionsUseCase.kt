/*
 * Exposes a stream of comparisons between the running app version and a stored one.
 */
package org.readium.r2.testapp.versiontracking.usecases

import kotlinx.coroutines.flow.Flow

interface CompareVersionsUseCase {
    fun getComparedVersions(): Flow<VersionComparisonResult>
}
