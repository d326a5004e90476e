/*
 * Declares a suspending call that reports an integer answer tied to a book id.
 */
package org.readium.r2.testapp.analytics.usecases

import org.readium.r2.testapp.network.Result

interface BookCompletionQuestionUseCase {
    suspend fun trackBookCompletionQuestion(
        bookId: String,
        answer: Int
    ): Result<Unit>
}
