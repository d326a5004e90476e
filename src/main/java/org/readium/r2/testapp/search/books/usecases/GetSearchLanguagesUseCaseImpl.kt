/*
 * Gets the current token first, then fetches the search languages with it. Token failures and
 * network errors are passed on as they are. No language request is made unless a non-null token is
 * obtained.
 */
package org.readium.r2.testapp.search.books.usecases

import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCase
import org.readium.r2.testapp.network.AvailableLanguagesResponse
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.search.books.models.SearchLanguagesDataSource

class GetSearchLanguagesUseCaseImpl(
    private val languagesDataSource: SearchLanguagesDataSource,
    private val tokenHelper: GetTokenUseCase
) : GetSearchLanguagesUseCase {

    override suspend fun getSearchLanguages(): Result<AvailableLanguagesResponse> {
        return when (val result = this.tokenHelper.getTokenAsResult()) {
            is Result.Success -> {
                // A successful token lookup that carries no token becomes a Failure with both
                // fields null. After this check, data is known to be non-null for the call below.
                if (result.data == null) {
                    return Result.Failure(null, null)
                }
                languagesDataSource.getSearchLanguages(result.data)
            }
            is Result.Failure -> result
            is Result.NetworkError -> result
        }
    }
}
