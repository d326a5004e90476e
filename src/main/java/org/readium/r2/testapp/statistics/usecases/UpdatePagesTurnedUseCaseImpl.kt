/*
 * Adds page turns, one per call, to a running count kept by the local statistics source.
 */
package org.readium.r2.testapp.statistics.usecases

import android.content.Context

import org.readium.r2.testapp.repositories.account.StatisticsLocalDataSource
import org.readium.r2.testapp.repositories.account.StatisticsProvider

internal class UpdatePagesTurnedUseCaseImpl(
    private val localStatsSource: StatisticsLocalDataSource,
) : UpdateLocalPagesTurnedUseCase {
    /**
     * Each call to updatePageTurn adds exactly this fixed count of 1 to the stored total.
     */
    private val pageTurn = 1

    override suspend fun updatePageTurn() {
        localStatsSource.accumulatePagesTurnedCount(pageTurn)
    }

    companion object {
        /**
         * Builds the use case with the local statistics source that StatisticsProvider returns for
         * the context.
         */
        fun from(context: Context): UpdatePagesTurnedUseCaseImpl =
            UpdatePagesTurnedUseCaseImpl(StatisticsProvider.from(context))
    }
}
