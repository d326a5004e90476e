/*
 * Switches the stored session to a child account. The parent's current token authorizes a
 * switchUser call, and the access and refresh tokens it returns are saved in place of the current
 * ones. Token lookup must come first. If it yields null, the call ends with Failure(null, null)
 * and the repository is never reached.
 */
package org.readium.r2.testapp.usermanagement.usecases

import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCase
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.UserManagementRepository
import org.readium.r2.testapp.repositories.account.AccountRepository

class SwitchChildWorkUseCaseImpl(
    private val accountRepository: AccountRepository,
    private val userManagementRepository: UserManagementRepository,
    private val delegate: GetTokenUseCase
) : SwitchChildWorkUseCase {

    override suspend fun switchChildAccountTokens(
        username: String
    ): Result<Unit> {
        val parentToken: String =
            delegate.getToken() ?: return Result.Failure(null, null)
        return switchChildWithToken(parentToken, username)
    }

    private suspend fun switchChildWithToken(
        parentToken: String,
        username: String
    ): Result<Unit> {
        return when (val result = userManagementRepository.switchUser(
            accessToken = parentToken,
            newCurrentUser = username
        )) {
            is Result.Success -> {
                val loginResult = result.data ?: return Result.Failure(null, null)

                // Tokens are saved only on a success with non-null data. Failures and network
                // errors leave the stored tokens untouched by this class.
                accountRepository.saveToken(loginResult.accessToken, loginResult.refreshToken)

                Result.Success(Unit)
            }
            is Result.Failure -> {
                Result.Failure(result.statusCode, result.errorBody)
            }
            is Result.NetworkError -> Result.NetworkError
        }
    }
}
