/*
 * Switches back to a parent account. It logs in with a username and password through the account
 * repository and saves the access and refresh tokens that come back.
 */
package org.readium.r2.testapp.usermanagement.usecases

import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.account.AccountRepository

class SwitchParentUseCaseImpl(
    private val accountRepository: AccountRepository
) : SwitchParentUseCase {

    override suspend fun switchParentAccountTokens(
        username: String,
        password: String,
    ): Result<Unit> {

        return when (val loginResult = accountRepository.loginUser(
            username = username,
            password = password
        )) {
            is Result.Success -> {
                // A success with null data returns Failure(null, null) before saveToken runs, so
                // stored tokens change only when a login response exists.
                val loginResponse = loginResult.data ?: return Result.Failure(null, null)

                accountRepository.saveToken(
                    loginResponse.accessToken,
                    loginResponse.refreshToken
                )

                Result.Success(Unit)
            }
            is Result.Failure -> {
                Result.Failure(loginResult.statusCode, loginResult.errorBody)
            }
            is Result.NetworkError -> Result.NetworkError
        }
    }
}
