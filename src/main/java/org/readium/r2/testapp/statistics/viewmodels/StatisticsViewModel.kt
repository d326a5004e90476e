/*
 * Turns a stream of stored statistics into a stream of four labelled UI rows, keeping the Loading,
 * Success or Error state of each emission. The use case's output is mapped resource by resource,
 * and a null record becomes the zero-valued defaultStatList. This work runs on
 * Dispatchers.Default. Fetch failures are only logged, not rethrown.
 */
package org.readium.r2.testapp.statistics.viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.readium.r2.testapp.R
import org.readium.r2.testapp.domain.model.StatisticDbModel
import org.readium.r2.testapp.statistics.ui.StatisticUiModel
import org.readium.r2.testapp.statistics.usecases.GetStatisticsUseCase
import org.readium.r2.testapp.utils.Resource
import org.readium.r2.testapp.repositories.account.dailyReadingTimeMinutes
import timber.log.Timber

class StatisticsViewModel(
    statisticsHelper: GetStatisticsUseCase
) : ViewModel() {

    /**
     * Built once when the view model is created; the use case decides when local and remote data
     * are emitted.
     */
    val statisticsList: Flow<Resource<List<StatisticUiModel>>> = statisticsHelper.getUserStatistics(
        forceRefresh = false,
        onFetchSuccess = {},
        onFetchFailed = { t ->
            handleExceptions(t)
        },
    ).map {
        // Loading and Error also carry a list, so the UI can show the cached or default rows
        // instead of going blank.
        mapStatisticsResource(it)
    }.flowOn(Dispatchers.Default)

    /**
     * The throwable goes to the warning log after a fixed error line.
     */
    private fun handleExceptions(t: Throwable) {
        Timber.e("Getting statistics failed")
        Timber.w(t)
    }

    private fun mapStatisticsResource(
        model: Resource<StatisticDbModel?>
    ): Resource<List<StatisticUiModel>> {
        val list = mapDbModelToUiList(model.data)

        // Used as a return expression, so the three branches must cover every Resource subtype.
        return when (model) {
            is Resource.Success -> Resource.Success(list)
            is Resource.Loading -> Resource.Loading(list)
            is Resource.Error -> Resource.Error(model.error!!, list)
        }
    }

    /**
     * Rows keep the same labels and order as defaultStatList, so the layout doesn't shift when
     * real data replaces the defaults.
     */
    private fun mapDbModelToUiList(model: StatisticDbModel?): List<StatisticUiModel> {
        if (model == null) {
            return defaultStatList
        }

        return listOf(
            StatisticUiModel(
                R.string.statistics_books_completed_label,
                model.completedBooks,
            ),
            StatisticUiModel(
                R.string.statistics_pages_turned_label,
                model.pagesTurned,
            ),
            StatisticUiModel(
                R.string.statistics_daily_reading_time_label,
                model.dailyReadingTimeMinutes,
            ),
            StatisticUiModel(
                R.string.statistics_weekly_reading_time_label,
                model.weeklyReadingTime,
            )
        )
    }
}
