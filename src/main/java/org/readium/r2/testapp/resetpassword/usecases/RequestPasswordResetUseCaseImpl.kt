/*
 * Asks for a password reset by packing the email and phone number into one request body and
 * passing it to the injected repository, whose result is returned as is.
 */
package org.readium.r2.testapp.resetpassword.usecases

import org.readium.r2.testapp.network.MessageResponse
import org.readium.r2.testapp.network.RequestPasswordResetBody
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.ResetPasswordRepository

class RequestPasswordResetUseCaseImpl(

    private val repository: ResetPasswordRepository,

) : RequestPasswordResetUseCase {

    override suspend fun requestPasswordReset(email: String?, phoneNumber: String? ): Result<MessageResponse> {
        // Neither field is required here, and both default to null through the interface, so a
        // call with no arguments sends a body with both fields null.
        val body = RequestPasswordResetBody(email, phoneNumber)
        return repository.requestPasswordReset(body)
    }
}
