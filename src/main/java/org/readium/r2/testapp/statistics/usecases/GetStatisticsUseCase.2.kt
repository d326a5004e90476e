package org.readium.r2.testapp.statistics.usecases

import java.util.concurrent.TimeUnit

private const val UPDATE_TIME_VALUE = 1L
/**
 * With UPDATE_TIME_VALUE of 1, this unit gives an interval of one hour.
 */
internal val UPDATE_TIME_UNIT = TimeUnit.HOURS
