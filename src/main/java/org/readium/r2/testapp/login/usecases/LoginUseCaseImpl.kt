/*
 * Signs a user in online or, when the network is unreachable and offline login is allowed, against
 * a locally stored account. An online login fetches the profile and persists it while enqueuing
 * the notification token for the same access token. The combined result is the profile outcome.
 * Persisting stores the account, then saves the tokens, sets the application language and switches
 * the current user, in that order, before checking whether the user is unverified. Errors come
 * back as Result.Failure with an optional status code and body, or as Result.NetworkError.
 */
package org.readium.r2.testapp.login.usecases

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import org.readium.r2.testapp.domain.model.LoginSource
import org.readium.r2.testapp.network.LoginResponse
import org.readium.r2.testapp.network.ProfileResponse
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.notification.usecases.EnqueueNotificationIdUseCase
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.usermanagement.models.SwitchAccountWorkDispatcher
import timber.log.Timber

class LoginUseCaseImpl constructor(

    private val accountRepository: AccountRepository,
    private val accountWorkHelper: SwitchAccountWorkDispatcher,
    val notificationDelegate: EnqueueNotificationIdUseCase
) :
    LoginUseCase {
    override suspend fun getProfileAndPersist(
        loginResponse: LoginResponse,
        loginSource: LoginSource?,
        ignoreUserState: Boolean,
        password: String?
    ): Result<Unit> {
        return when (
            val profileResponse = accountRepository.getProfileInfo(
                accessToken = loginResponse.accessToken
            )
        ) {
            is Result.Success -> {
                val profile = profileResponse.data
                // A missing profile or username is a failure with no status code. When no password
                // is given, the username is stored as the password.
                val userId = profile?.userInfo?.username
                    ?: return Result.Failure(null, null)
                val persistSucceeded =
                    accountRepository.persistAccount(
                        profile,
                        password ?: userId,
                        loginSource
                    )
                // Tokens, language and current user are set only after the account is persisted,
                // so a failed persist leaves the previous user active.
                if (persistSucceeded) {
                    accountRepository.saveToken(
                        loginResponse.accessToken,
                        loginResponse.refreshToken
                    )
                    accountRepository.setApplicationLanguage(
                        profile.userInfo.language
                    )
                    accountRepository.changeCurrentUser(
                        userId
                    )
                    checkForUnverifiedState(profile, ignoreUserState = ignoreUserState)
                } else {
                    Result.Failure(null, null)
                }
            }

            is Result.Failure -> Result.Failure(profileResponse.statusCode, profileResponse.errorBody)
            Result.NetworkError -> Result.NetworkError
        }
    }

    /**
     * Returns a failure with status code 1001 when the user is unverified, unless [ignoreUserState] is set.
     */
    private fun checkForUnverifiedState(profileResponse: ProfileResponse, ignoreUserState: Boolean): Result<Unit> {
        return if (ignoreUserState) {
            Result.Success(Unit)
        } else {
            val userState = profileResponse.userInfo.userState!!
            if (userState == "unverified") Result.Failure(1001, null) else Result.Success(Unit)
        }
    }

    override suspend fun loginUser(
        username: String,
        password: String,
        ignoreUserState: Boolean,
        supportOfflineLogin: Boolean
    ): Result<Unit> {
        // Any exception thrown below, including one from the concurrent profile and notification
        // tasks, is logged and turned into Failure(null, null).
        return try {
            when (
                val loginResult = accountRepository.loginUser(
                    username = username,
                    password = password
                )
            ) {
                is Result.Success -> {
                    when (val loginResponse = loginResult.data) {
                        // A successful response without a body still counts as a failure.
                        null -> Result.Failure(null, null)
                        else -> startAsyncProfileAndNotificationTasks(loginResponse, LoginSource.NABU, ignoreUserState = ignoreUserState, password = password)
                    }
                }

                is Result.Failure -> Result.Failure(loginResult.statusCode, loginResult.errorBody)
                Result.NetworkError -> {
                    // Only a network error falls back to offline login. A server failure passes
                    // its status code and body straight through.
                    tryOfflineLogin(username, password, supportOfflineLogin)
                }
            }
        } catch (exception: Exception) {
            Timber.e("loginUser use case caught: $exception")
            Result.Failure(null, null)
        }
    }

    private suspend fun tryOfflineLogin(
        username: String,
        password: String,
        supportOfflineLogin: Boolean
    ): Result<Unit> {
        // With offline login disabled, the caller sees the same network error as the online
        // attempt.
        if (!supportOfflineLogin) return Result.NetworkError

        // Avoid signing in if the username and password do not match the account recorded locally
        try {
            // Any exception here, for example first() on a flow that completes without emitting,
            // is caught below and ends in NetworkError.
            val existingAccount = accountRepository.getAccount(username).first()
            // Social and child accounts store their username as the password, so only the app's
            // own parent accounts can sign in offline.
            if (existingAccount.password != password || existingAccount.loginSource != LoginSource.NABU ||
                existingAccount.parentId != null
            ) {
                return Result.NetworkError
            }

            // The current user is switched only after the stored password, source and parent
            // checks pass.
            accountRepository.changeCurrentUser(username = username)
            // The entered credentials go to the work dispatcher for the account just made current.
            accountWorkHelper.enqueueSwitchParentTokens(username, password)

            return Result.Success(Unit)
        } catch (e: Throwable) {
            Timber.i("Current login user is not in the database")
        }

        return Result.NetworkError
    }

    override suspend fun startAsyncProfileAndNotificationTasks(
        loginResponse: LoginResponse,
        loginSource: LoginSource?,
        ignoreUserState: Boolean,
        password: String?
    ): Result<Unit> {
        // coroutineScope returns only when both children finish. If either throws, the other is
        // cancelled and the exception reaches loginUser's catch.
        return coroutineScope {
            val profileAndPersist =
                async {
                    getProfileAndPersist(
                        loginResponse = loginResponse,
                        loginSource = loginSource,
                        ignoreUserState = ignoreUserState,
                        password = password
                    )
                }
            // The notification task is awaited first and its value is discarded. The result is the
            // profile task's outcome, read after both complete.
            async {
                notificationDelegate.enqueueNotificationToken(loginResponse.accessToken)
            }.await()
            profileAndPersist.await()
        }
    }
}
