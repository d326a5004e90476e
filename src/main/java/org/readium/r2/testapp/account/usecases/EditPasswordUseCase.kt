/*
 * Declares a suspending password change that returns a Result, plus removal of the stored access
 * token.
 */
package org.readium.r2.testapp.account.usecases

import org.readium.r2.testapp.network.Result

interface EditPasswordUseCase {
    suspend fun editPassword(currentPassword: String, newPassword: String): Result<Unit>
    fun removeAccessToken()
}
