/*
 * Pairs an optional start date string and end date string for the sponsor image.
 */
package org.readium.r2.testapp.library.models

data class ImageValidityDates(val startDate: String?, val endDate: String?)
