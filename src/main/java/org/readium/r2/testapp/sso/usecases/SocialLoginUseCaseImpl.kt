/*
 * Turns social sign-in tokens into a SocialLoginStatus. Each provider method sends its tokens to
 * the account repository, and handleLoginResult maps the repository's Result. On success, the
 * returned access and refresh tokens go into a LoginResponse, which is passed with the provider's
 * LoginSource to the delegate's startAsyncProfileAndNotificationTasks. That second Result is then
 * mapped using the isUserRegistered flag from the first response. All other LoginUseCase members
 * are forwarded to the same delegate.
 */
package org.readium.r2.testapp.sso.usecases

import org.readium.r2.testapp.domain.model.LoginSource
import org.readium.r2.testapp.login.usecases.LoginUseCase
import org.readium.r2.testapp.network.LoginResponse
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.SocialLoginResponse
import org.readium.r2.testapp.repositories.account.AccountRepository
import timber.log.Timber

class SocialLoginUseCaseImpl(
    private val accountRepository: AccountRepository,
    private val delegate: LoginUseCase
) : LoginUseCase by delegate,
    SocialLoginUseCase {

    override suspend fun loginWithGoogle(
        accessToken: String?,
        language: String?
    ): SocialLoginStatus<Unit> {
        // A null token or language becomes an empty string through orEmpty, so the repository is
        // called even when no token was given.
        return accountRepository.loginWithGoogle(accessToken.orEmpty(), language.orEmpty()).handleLoginResult(LoginSource.GOOGLE)
    }

    override suspend fun loginWithTwitter(
        accessToken: String?,
        secret: String?,
        language: String?
    ): SocialLoginStatus<Unit> {
        return accountRepository.loginWithTwitter(accessToken.orEmpty(), secret.orEmpty(), language.orEmpty()).handleLoginResult(
            LoginSource.TWITTER
        )
    }

    override suspend fun loginWithFacebook(
        accessToken: String?,
        language: String?
    ): SocialLoginStatus<Unit> {
        return accountRepository.loginWithFacebook(accessToken.orEmpty(), language.orEmpty()).handleLoginResult(LoginSource.FACEBOOK)
    }

    private suspend fun Result<SocialLoginResponse>.handleLoginResult(
        loginSource: LoginSource
    ): SocialLoginStatus<Unit> {
        return when (this) {
            is Result.Success -> {
                Timber.i("Successful Login. Getting profile...")

                val socialLoginResponse = data
                // A successful result with no body is reported as Failure with no status code and
                // no error body, and the delegate is never called.
                if (socialLoginResponse == null) SocialLoginStatus.Failure(null, null)
                else {
                    // This second step runs only after the repository call succeeds, and its own
                    // failure or network error replaces that earlier success.
                    delegate.startAsyncProfileAndNotificationTasks(
                        LoginResponse(
                            socialLoginResponse.accessToken,
                            socialLoginResponse.refreshToken
                        ),
                        loginSource
                    ).transformResultToSocialLoginStatus(
                        isUserRegistered = socialLoginResponse.isUserRegistered
                    )
                }
            }
            is Result.Failure -> SocialLoginStatus.Failure(statusCode, errorBody)
            is Result.NetworkError -> SocialLoginStatus.NetworkError
        }
    }

    private fun Result<Unit>.transformResultToSocialLoginStatus(isUserRegistered: Boolean): SocialLoginStatus<Unit> {
        return when (this) {
            is Result.Success -> {
                // When both steps succeed, isUserRegistered true gives Success(Unit) and false
                // gives NewUser(Unit).
                if (isUserRegistered) SocialLoginStatus.Success(Unit)
                else SocialLoginStatus.NewUser(Unit)
            }
            is Result.Failure -> SocialLoginStatus.Failure(statusCode, errorBody)
            is Result.NetworkError -> SocialLoginStatus.NetworkError
            else -> SocialLoginStatus.Failure(null, null)
        }
    }
}
