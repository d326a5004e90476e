/*
 * Declares the contract for recording that a book was downloaded, given its publisher, name and
 * id.
 */
package org.readium.r2.testapp.analytics.usecases

import org.readium.r2.testapp.network.Result

interface BookDownloadEngagementUseCase {
    suspend fun trackBookDownload(publisher: String, bookName: String, bookId: String): Result<Unit>
}
