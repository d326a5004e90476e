/*
 * Contract exposing the stored latest version name as a nullable Flow.
 */
package org.readium.r2.testapp.versiontracking.models

import kotlinx.coroutines.flow.Flow

interface GetLatestVersionDataSource {

    fun getLatestVersionName(): Flow<String?>
}
