/*
 * Sets up the dependencies of StatisticsViewModel and holds the zero-valued rows shown before any
 * statistics exist. The factory builds a local statistics provider, a remote repository over the
 * network user service, and a token use case over the account repository. It passes all three to
 * GetStatisticsUseCaseImpl, which becomes the view model's only dependency.
 */
package org.readium.r2.testapp.statistics.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.readium.r2.testapp.R
import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCase
import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCaseImpl
import org.readium.r2.testapp.network.ServiceBuilder
import org.readium.r2.testapp.network.UserManagementApi
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.repositories.account.StatisticsProvider
import org.readium.r2.testapp.repositories.account.StatisticsRepository
import org.readium.r2.testapp.statistics.ui.StatisticUiModel
import org.readium.r2.testapp.statistics.usecases.GetStatisticsUseCase
import org.readium.r2.testapp.statistics.usecases.GetStatisticsUseCaseImpl

private const val DEFAULT_STAT_VALUE = 0
/**
 * Internal so StatisticsViewModel can fall back to it. Its label order must match
 * mapDbModelToUiList, or the rows would reorder once data loads.
 */
internal val defaultStatList = listOf(
    StatisticUiModel(
        R.string.statistics_books_completed_label,
        DEFAULT_STAT_VALUE,
    ),
    StatisticUiModel(
        R.string.statistics_pages_turned_label,
        DEFAULT_STAT_VALUE,
    ),
    StatisticUiModel(
        R.string.statistics_daily_reading_time_label,
        DEFAULT_STAT_VALUE,
    ),
    StatisticUiModel(
        R.string.statistics_weekly_reading_time_label,
        DEFAULT_STAT_VALUE,
    )
)

/**
 * Each create call constructs new local and remote statistics repositories.
 */
fun createStatisticsViewModelFactory(application: Application) =
    object : ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <V : ViewModel> create(modelClass: Class<V>): V {
            // The check passes when modelClass is StatisticsViewModel or one of its supertypes.
            // Any other request throws instead of returning a mismatched view model.
            if (!modelClass.isAssignableFrom(StatisticsViewModel::class.java)) {
                throw IllegalAccessException("Unknown ViewModel class")
            }

            val localStatisticsRepository = StatisticsProvider.from(application)
            val remoteStatisticsRepository = ServiceBuilder.buildUserService(
                UserManagementApi::class.java
            ).let { StatisticsRepository(it) }
            val accountRepository = AccountRepository.getInstance(application)
            // The token use case becomes the third dependency, next to the local and remote
            // repositories.
            val userTokenUseCase: GetTokenUseCase = GetTokenUseCaseImpl(accountRepository)

            val statisticsHelper: GetStatisticsUseCase = GetStatisticsUseCaseImpl(
                localStatisticsRepository,
                remoteStatisticsRepository,
                userTokenUseCase,
            )
            // The earlier assignability check makes this unchecked cast hold for V.
            return StatisticsViewModel(statisticsHelper) as V
        }
    }
