/*
 * Fetches the newest version name from the updater and writes it to storage, returning failures
 * and network errors unchanged.
 */
package org.readium.r2.testapp.versiontracking.usecases

import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.versiontracking.models.EditVersionDataSource
import org.readium.r2.testapp.versiontracking.models.UpdateVersionDataSource

class UpdateVersionUseCaseImpl(
    private val versionUpdater: UpdateVersionDataSource,
    private val storageEditor: EditVersionDataSource
) : UpdateVersionUseCase {

    override suspend fun updateStoredVersionName(): Result<Unit> {
        return when (val result = versionUpdater.getNewVersion()) {
            is Result.Success -> {
                // A success carrying no data is reported as a failure with no details, and storage
                // is left untouched.
                val newVersion = result.data ?: return Result.Failure(null, null)
                storageEditor.updateVersionInStorage(newVersion)
                Result.Success(Unit)
            }
            is Result.Failure -> result
            is Result.NetworkError -> result
        }
    }
}
