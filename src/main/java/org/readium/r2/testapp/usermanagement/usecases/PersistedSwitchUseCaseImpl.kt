/*
 * Switches the current user through the user-management repository, authorized by the current
 * access token, then passes the returned login data to the login delegate's profile and
 * notification tasks. The steps run in order: token lookup, then switchUser, then the delegate. A
 * failure or network error at any step ends the chain and is returned. All other LoginUseCase
 * members are forwarded to the same delegate, and no token is saved in this class.
 */
package org.readium.r2.testapp.usermanagement.usecases

import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCase
import org.readium.r2.testapp.domain.model.LoginSource
import org.readium.r2.testapp.login.usecases.LoginUseCase
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.UserManagementRepository

class PersistedSwitchUseCaseImpl(
    private val userManagementRepository: UserManagementRepository,
    private val tokenDelegate: GetTokenUseCase,
    private val delegate: LoginUseCase
) : LoginUseCase by delegate, PersistedSwitchUseCase {

    override suspend fun switchUserPersisted(
        username: String,
        loginSource: LoginSource
    ): Result<Unit> {
        return when(val result = tokenDelegate.getTokenAsResult()) {
            is Result.Success -> {
                // A success that carries no token becomes Failure(null, null) through the
                // non-local return, so switchUser is never called without a token.
                switchUserPersistedWithToken(username, result.data ?: return Result.Failure(null, null), loginSource)
            }
            is Result.Failure -> {
                Result.Failure(result.statusCode, result.errorBody)
            }
            is Result.NetworkError -> {
                Result.NetworkError
            }
        }
    }

    private suspend fun switchUserPersistedWithToken(
        username: String,
        token: String,
        loginSource: LoginSource
    ): Result<Unit> {
        return when (val result = userManagementRepository.switchUser(accessToken = token,newCurrentUser = username)) {
            is Result.Success -> {
                val loginData = result.data ?: return Result.Failure(null, null)
                // The delegate's Result is returned as it is, so that call decides this method's
                // outcome.
                delegate.startAsyncProfileAndNotificationTasks(loginData, loginSource)
            }
            is Result.Failure -> {
                Result.Failure(result.statusCode, result.errorBody)
            }

            is Result.NetworkError -> {
                Result.NetworkError
            }
        }
    }
}
