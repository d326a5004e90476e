/*
 * Declares a suspending call that reports a named book as completed.
 */
package org.readium.r2.testapp.analytics.usecases

import org.readium.r2.testapp.network.Result

interface BookCompletionEngagementUseCase {
    suspend fun trackBookCompletion(
        bookName: String,
        bookId: String
    ): Result<Unit>
}
