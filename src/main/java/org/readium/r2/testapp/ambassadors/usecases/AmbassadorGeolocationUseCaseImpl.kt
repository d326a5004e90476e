package org.readium.r2.testapp.ambassadors.usecases

import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCase
import org.readium.r2.testapp.network.MessageResponse
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.AmbassadorRepository

/**
 * Use case implementation for sending an ambassador's geolocation code to the server.
 *
 * This class orchestrates the process of:
 * 1. Retrieving the user's authentication token.
 * 2. Sending the provided ambassador code to the repository.
 * 3. If successful, updating the user's referral status in their account.
 *
 * @param repository The repository to handle network requests for the ambassador code.
 * @param referralHelper The use case to mark the user's referral as updated.
 * @param tokenDelegate The use case to get the authentication token.
 */
class AmbassadorGeolocationUseCaseImpl(
    private val repository: AmbassadorRepository,
    private val referralHelper: UpdateReferralUseCase,
    private val tokenDelegate: GetTokenUseCase
) : AmbassadorGeolocationUseCase,
    GetTokenUseCase by tokenDelegate {

    override suspend fun sendAmbassadorGeolocation(ambassadorCode: String): Result<MessageResponse> {
        // Without a token nothing is sent; the Failure has no status code or body, so the view
        // model shows its generic error.
        val token = getToken() ?: return Result.Failure(null, null)
        return sendCodeAndMarkReferral(token, ambassadorCode)
    }

    private suspend fun sendCodeAndMarkReferral(token: String, ambassadorCode: String): Result<MessageResponse> {
        // The server result is returned unchanged; only a Success also marks the referral.
        return repository.sendAmbassadorGeolocation(token, ambassadorCode).also { response ->
            if (response is Result.Success) {
                // Runs before the result is returned, so the account update finishes before the
                // caller reports success.
                referralHelper.updateUserReferral()
            }
        }
    }
}
