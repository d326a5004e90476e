/*
 * Keeps the sponsor splash image as one fixed-name file inside a given directory. Saving deletes
 * any existing file at that path before writing the bitmap. The getter returns that file only
 * while it exists, so callers get null until an image has been saved.
 */
package org.readium.r2.testapp.library.models

import android.content.Context
import android.graphics.Bitmap

import java.io.File

import org.readium.r2.testapp.utils.exists
import org.readium.r2.testapp.utils.writeBitmapToFile

class SplashImageFileProvider(private val appDirectory: File) : SplashImageFileDataSource {

  companion object {
    /**
     * Uses the application context's files directory, so the path does not depend on which context
     * is passed in.
     */
    fun from(context: Context): SplashImageFileProvider =
      SplashImageFileProvider(context.applicationContext.filesDir)
  }

  private val SPONSOR_IMAGE_NAME = "SponsorSplash.jpg"

  override fun saveSponsorImage(image: Bitmap) {
    val sponsorImageFile = File(appDirectory, SPONSOR_IMAGE_NAME)
    if (sponsorImageFile.exists) sponsorImageFile.delete()
    writeBitmapToFile(sponsorImageFile, image)
  }

  override val sponsorImageFile: File?
    get() =
      File(appDirectory, SPONSOR_IMAGE_NAME)
        .takeIf { it.exists }
}
