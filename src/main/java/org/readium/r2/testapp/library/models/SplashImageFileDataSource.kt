/*
 * Contract for reading the stored sponsor splash image file and replacing it with a new bitmap.
 */
package org.readium.r2.testapp.library.models

import android.graphics.Bitmap

import java.io.File

interface SplashImageFileDataSource {
  val sponsorImageFile: File?

  fun saveSponsorImage(image: Bitmap)
}
