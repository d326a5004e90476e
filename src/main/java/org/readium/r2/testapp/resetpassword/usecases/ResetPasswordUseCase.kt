/*
 * Declares the suspending contract for setting a new password from a hash and the new password.
 */
package org.readium.r2.testapp.resetpassword.usecases

import org.readium.r2.testapp.network.MessageResponse
import org.readium.r2.testapp.network.Result

interface ResetPasswordUseCase {
    suspend fun resetPassword(hash: String?, password: String?): Result<MessageResponse>
}
