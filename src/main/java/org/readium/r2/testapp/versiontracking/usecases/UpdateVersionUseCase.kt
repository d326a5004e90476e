/*
 * Declares a suspending operation that refreshes the stored app version name.
 */
package org.readium.r2.testapp.versiontracking.usecases

import org.readium.r2.testapp.network.Result

interface UpdateVersionUseCase {
    suspend fun updateStoredVersionName(): Result<Unit>
}
