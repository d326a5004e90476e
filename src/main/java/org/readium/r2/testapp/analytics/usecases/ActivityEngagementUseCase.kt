/*
 * Declares two suspending calls that report an engagement time, either for a named activity or for
 * a book, each returning Result<Unit>.
 */
package org.readium.r2.testapp.analytics.usecases

import org.readium.r2.testapp.network.Result

interface ActivityEngagementUseCase {
    suspend fun trackActivity(
        activityName: String,
        engagementTime: Long
    ): Result<Unit>

    suspend fun trackReaderActivity(
        engagementTime: Long,
        bookId: String
    ): Result<Unit>
}
