package org.readium.r2.testapp.accountmodels.usecases

import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.account.AccountRepository

import timber.log.Timber

/**
 * Use case that gets an access token from the account repository.
 */
class GetTokenUseCaseImpl(
    private val accountRepository: AccountRepository,
) : GetTokenUseCase {
    /**
     * Gets a valid access token.
     * @return The valid access token as a Result.
     */
    override suspend fun getTokenAsResult(): Result<String> = accountRepository.getValidAccessTokenSuspending()

    /**
     * Collapses every non-success outcome to null after logging it, so callers cannot tell a
     * failed request from a network error.
     */
    override suspend fun getToken(): String? =
        when (val result = getTokenAsResult()) {
            is Result.Success -> result.data
            is Result.Failure -> {
                // A missing status code is logged as "internal" instead of a number.
                Timber.e("Error: ${result.statusCode ?: "internal"}. Failed getting token.")
                null
            }
            is Result.NetworkError -> {
                Timber.e("Network error. Failed getting token")
                null
            }
        }

    override suspend fun getTokenUnwrapped(): String = accountRepository.getUnwrappedAccessToken()
}
