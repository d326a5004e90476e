/*
 * Declares the suspending contract for asking the backend to start a password reset by email or
 * phone number.
 */
package org.readium.r2.testapp.resetpassword.usecases

import org.readium.r2.testapp.network.MessageResponse
import org.readium.r2.testapp.network.Result

interface RequestPasswordResetUseCase {
    suspend fun requestPasswordReset(email: String? = null, phoneNumber: String? = null): Result<MessageResponse>
}
