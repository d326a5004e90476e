/*
 * Declares the contract for recording that a user opened a notification tied to a book. The body
 * may be null.
 */
package org.readium.r2.testapp.analytics.usecases

import org.readium.r2.testapp.network.Result

interface NotificationOpenUseCase {
    suspend fun trackNotificationOpen(
        title: String,
        body: String?,
        bookId: String,
        timestamp: String
    ): Result<Unit>
}
