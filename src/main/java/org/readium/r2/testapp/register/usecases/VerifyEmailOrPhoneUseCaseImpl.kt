/*
 * Checks an email or phone verification code and resends codes, with each call first fetching the
 * access token from GetTokenUseCase and then calling the UserRepository with it. A successful
 * verification also sets the user state to active through UserStateUseCase.
 */
package org.readium.r2.testapp.register.usecases

import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCase
import org.readium.r2.testapp.accountmodels.usecases.UserStateUseCase
import org.readium.r2.testapp.network.MessageResponse
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.VerificationBody
import org.readium.r2.testapp.repositories.UserRepository

class VerifyEmailOrPhoneUseCaseImpl(
    private val repository: UserRepository,
    private val tokenDelegate: GetTokenUseCase,
    // This isn't very nice but working.
    private val userStateHelper: UserStateUseCase
) : VerifyEmailOrPhoneUseCase {

    /**
     * With no token, the repository isn't called and a Failure with null status code and null
     * error body is returned.
     */
    override suspend fun verify(verificationCode: String): Result<MessageResponse> =
        tokenDelegate.getToken()?.let { token ->
            verifyWithToken(token, verificationCode)
        } ?: Result.Failure(statusCode = null, errorBody = null)

    private suspend fun verifyWithToken(accessToken: String, verificationCode: String): Result<MessageResponse> {
        val body = VerificationBody(verificationCode)
        val verifyAccount = repository.verifyUser(accessToken, body)
        // The user state changes only on success; failures come back unchanged.
        if (verifyAccount is Result.Success) {
            userStateHelper.updateUserState("active")
        }
        return verifyAccount
    }

    override suspend fun resendVerificationCode(): Result<MessageResponse> =
        tokenDelegate.getToken()?.let { repository.sendNewCode(it) }
            ?: Result.Failure(statusCode = null, errorBody = null)
}
