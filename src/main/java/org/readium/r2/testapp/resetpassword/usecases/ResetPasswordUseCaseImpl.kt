/*
 * Completes a password reset by wrapping the hash and new password in one request body and passing
 * it to the injected repository.
 */
package org.readium.r2.testapp.resetpassword.usecases

import org.readium.r2.testapp.network.MessageResponse
import org.readium.r2.testapp.network.ResetPasswordBody
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.ResetPasswordRepository

class ResetPasswordUseCaseImpl(

    private val repository: ResetPasswordRepository,

    ) : ResetPasswordUseCase {

    override suspend fun resetPassword(hash: String?, password: String?): Result<MessageResponse> {
        val body = ResetPasswordBody(hash, password)
        // The repository's result goes back to the caller unchanged, with no mapping or checks
        // added here.
        return repository.resetPassword(body)
    }
}
