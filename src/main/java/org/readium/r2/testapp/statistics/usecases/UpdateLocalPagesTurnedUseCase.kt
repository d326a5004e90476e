/*
 * Contract for recording a page turn in local statistics.
 */
package org.readium.r2.testapp.statistics.usecases

interface UpdateLocalPagesTurnedUseCase {
    suspend fun updatePageTurn()
}
