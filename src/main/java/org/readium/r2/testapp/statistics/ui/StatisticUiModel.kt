package org.readium.r2.testapp.statistics.ui

import androidx.annotation.StringRes

/**
 * @param nameRes String resource id with [value] argument placeholder. This behavior makes it
 * suitable for formatted strings as statistics names   such as name="Last Read 3 times", for
 * example.
 */
data class StatisticUiModel(
    @StringRes val nameRes: Int,
    val value: Int
)
