/*
 * Contract for fetching a new version name wrapped in a Result.
 */
package org.readium.r2.testapp.versiontracking.models

import org.readium.r2.testapp.network.Result

interface UpdateVersionDataSource {

    suspend fun getNewVersion(): Result<String>
}
