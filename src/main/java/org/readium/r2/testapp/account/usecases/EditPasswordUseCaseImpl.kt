/*
 * Changes the account password by fetching a token through the delegated GetTokenUseCase, then
 * sending the current and new passwords with that token to the repository. Token failures and
 * network errors are turned into this call's own Result, so callers see a single outcome.
 * Interface delegation also exposes the delegate's token methods directly on this class.
 */
package org.readium.r2.testapp.account.usecases

import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCase
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.UpdatePasswordBody
import org.readium.r2.testapp.repositories.account.AccountRepository

class EditPasswordUseCaseImpl(
    private val repository: AccountRepository,
    private val tokenDelegate: GetTokenUseCase
) : GetTokenUseCase by tokenDelegate, EditPasswordUseCase{


    override suspend fun editPassword(currentPassword: String, newPassword: String): Result<Unit> {
        return when(val tokenResult = tokenDelegate.getTokenAsResult()) {
            is Result.Success -> {
                // A successful fetch that carries a null token still becomes a failure, with no
                // status code and no error body.
                val token = tokenResult.data ?: return Result.Failure(null, null)
                this.editPasswordWithToken(token, currentPassword, newPassword)
            }
            is Result.Failure -> Result.Failure(tokenResult.statusCode, tokenResult.errorBody)
            is Result.NetworkError -> Result.NetworkError
        }
    }

    private suspend fun editPasswordWithToken(token: String, currentPassword:String, newPassword: String): Result<Unit> {
        val payload = UpdatePasswordBody(
            current_password = currentPassword,
            new_password = newPassword
        )
        return repository.editPassword(token, payload)
    }

    override fun removeAccessToken() {
        repository.removeAccessToken()
    }

}
