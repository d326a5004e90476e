/*
 * Declares a suspending profile update that reports its outcome as a Result.
 */
package org.readium.r2.testapp.account.usecases

import org.readium.r2.testapp.network.Result

interface EditProfileUseCase {
    suspend fun updateInformation(information: EditProfileModel): Result<Unit>

}
