/*
 * Pairs a downloaded sponsor bitmap with the dates it stays valid.
 */
package org.readium.r2.testapp.library.models

import android.graphics.Bitmap

data class SponsorImage(
    val image: Bitmap,
    val validityDates: ImageValidityDates
)
