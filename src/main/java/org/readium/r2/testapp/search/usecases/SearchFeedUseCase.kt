/*
 * Declares a catalog search by query, level and language that reports loading, the parsed feed or
 * a failure as a flow.
 */
package org.readium.r2.testapp.search.usecases

import kotlinx.coroutines.flow.Flow

import org.readium.r2.shared.opds.ParseData
import org.readium.r2.testapp.utils.Status

interface SearchFeedUseCase {
    suspend fun getSearchFeed(
        query: String,
        level: String,
        language: String
    ): Flow<Status<ParseData>>
}
