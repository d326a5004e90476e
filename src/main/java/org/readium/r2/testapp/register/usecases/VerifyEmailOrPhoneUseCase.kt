/*
 * Declares submitting a verification code and requesting a new one, both answering with a message
 * result.
 */
package org.readium.r2.testapp.register.usecases

import org.readium.r2.testapp.network.MessageResponse
import org.readium.r2.testapp.network.Result

interface VerifyEmailOrPhoneUseCase {
    suspend fun verify(verificationCode: String): Result<MessageResponse>
    suspend fun resendVerificationCode(): Result<MessageResponse>
}
