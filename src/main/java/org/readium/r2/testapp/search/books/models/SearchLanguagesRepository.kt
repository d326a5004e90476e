/*
 * Fetches the available search languages from the REST service, passing the token as a header. The
 * call is switched onto the injected dispatcher, which is IO by default, so suspending callers on
 * other threads are not blocked.
 */
package org.readium.r2.testapp.search.books.models

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.testapp.network.AvailableLanguagesResponse
import org.readium.r2.testapp.network.OPDSRestApi
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.utils.extensions.toHeader

class SearchLanguagesRepository(
    private val service: OPDSRestApi,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : SearchLanguagesDataSource {

    override suspend fun getSearchLanguages(
        token: String
    ): Result<AvailableLanguagesResponse> = withContext(coroutineDispatcher) {
        // The service's Result is returned unchanged, with no mapping or retry.
        service.getAvailableLanguages(token.toHeader())
    }
}
