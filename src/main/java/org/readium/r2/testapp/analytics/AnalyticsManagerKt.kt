/*
 * Characters kept from notification text when AnalyticsManager retries building the data.
 */
package org.readium.r2.testapp.analytics

internal const val NOTIFICATION_TEXT_CUTOFF = 200
