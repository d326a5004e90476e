/*
 * Suspending updates for an image's validity date strings and availability flag.
 */
package org.readium.r2.testapp.library.models

interface EditImageValidityDataSource {

    suspend fun updateValidityDates(startDate: String, endDate: String)

    suspend fun updateImageAvailability(availability: Boolean)

}
