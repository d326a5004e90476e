/*
 * Abstraction for fetching the available search languages with a given token, wrapped in a Result.
 */
package org.readium.r2.testapp.search.books.models

import org.readium.r2.testapp.network.AvailableLanguagesResponse
import org.readium.r2.testapp.network.Result

interface SearchLanguagesDataSource {
    suspend fun getSearchLanguages(
        token: String
    ): Result<AvailableLanguagesResponse>
}
