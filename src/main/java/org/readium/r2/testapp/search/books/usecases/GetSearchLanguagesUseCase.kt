/*
 * Use case contract for fetching search languages without the caller supplying a token.
 */
package org.readium.r2.testapp.search.books.usecases

import org.readium.r2.testapp.network.AvailableLanguagesResponse
import org.readium.r2.testapp.network.Result

interface GetSearchLanguagesUseCase {

    suspend fun getSearchLanguages(): Result<AvailableLanguagesResponse>

}
