/*
 * Contract for recording a page turn in a book, returning a network Result.
 */
package org.readium.r2.testapp.analytics.usecases

import org.readium.r2.testapp.network.Result

interface PageTurnEngagementUseCase {
  suspend fun trackPageTurn(bookName: String, bookId: String): Result<Unit>
}
