/*
 * Fetches the newest Android app version from the user management API on the injected dispatcher
 * and returns it only after validation. A successful response whose version is null, blank or
 * rejected by isValidApplicationVersion becomes a Failure with both arguments null. Failure and
 * NetworkError results pass through unchanged.
 */
package org.readium.r2.testapp.versiontracking.models

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.UserManagementApi
import org.readium.r2.testapp.utils.extensions.isValidApplicationVersion
import timber.log.Timber

class UpdateVersionRepository(
    private val userManagementApi: UserManagementApi,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : UpdateVersionDataSource {

    override suspend fun getNewVersion(): Result<String> {
        return withContext(coroutineDispatcher) {
            when (val result = userManagementApi.getLatestVersion()) {
                is Result.Success -> {
                    validateVersionString(result.data?.getAndroidAppVersion())
                }
                is Result.Failure, is Result.NetworkError -> {
                    result
                }
            }
        }
    }

    /**
     * Null response data also arrives here as a null version and lands in the first branch.
     */
    private fun validateVersionString(version: String?): Result<String> {
        return when {
            version.isNullOrBlank() -> {
                Timber.e("The received new version name is null, empty or blank")
                Result.Failure(null, null)
            }
            // The blank check runs first, so this check only ever sees non-blank strings.
            !isValidApplicationVersion(version) -> {
                Timber.e("The received new version name is not valid")
                Result.Failure(null, null)
            }
            else -> Result.Success(version)
        }
    }
}
