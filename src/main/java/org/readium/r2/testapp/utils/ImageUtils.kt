/*
 * Stores, reads and deletes cover images as files in the app-private "CoverImages" directory,
 * which each method resolves through getDir on its own. Every write goes through
 * saveImageToDirectory to writeBitmapToFile. This happens whether the write is called directly or
 * comes from the Picasso target once a download finishes.
 */
package org.readium.r2.testapp.utils

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.io.File
import kotlin.math.abs

import timber.log.Timber

object ImageUtils {
    fun saveBitmapToStorage(context: Context, imageName: String, bitmap: Bitmap) {
        val directory = ContextWrapper(context)
            .getDir("CoverImages", Context.MODE_PRIVATE)
        saveImageToDirectory(directory, imageName, bitmap)
    }

    internal fun saveImageToDirectory(directory: File, imageName: String, bitmap: Bitmap) {
        val myPath = File(directory, imageName)
        writeBitmapToFile(myPath, bitmap)
    }

    /**
     * decodeFile returns null when the file is missing or cannot be decoded.
     */
    fun getBitmapFromStorage(context: Context, fileName: String): Bitmap? =
        BitmapFactory.decodeFile(
            getImageFileFromStorage(context, fileName).absolutePath
        )

    fun getImageFileFromStorage(context: Context, fileName: String): File {
        val directory = ContextWrapper(context)
            .getDir("CoverImages", Context.MODE_PRIVATE)
        return File(directory, fileName)
    }

    fun deleteImageFromStorage(context: Context, fileName: String) {
        getImageFileFromStorage(context, fileName).let {
            // delete() returns false for a missing file, so nothing is logged in that case.
            if (it.delete()) {
                Timber.d("Image on disk deleted successfully")
            }
        }
    }

    /**
     * Picasso holds targets weakly, so the caller must keep a reference to the returned target
     * until loading ends.
     */
    fun picassoImageTarget(context: Context, imageName: String): Target {
        Timber.d("picassoImageTarget")
        val directory = ContextWrapper(context)
            .getDir("CoverImages", Context.MODE_PRIVATE)
        return object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                // Picasso calls onBitmapLoaded on the main thread, so the JPEG write runs on a new
                // thread to keep disk work off it.
                Thread {
                    saveImageToDirectory(directory, imageName, bitmap)
                }.start()
            }

            override fun onBitmapFailed(errorDrawable: Drawable?) {
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            }
        }
    }

    /**
     * abs() maps a negative number to the same name as its positive, so -3 gives
     * default_book_cover3. The result is 0 if no such drawable exists.
     */
    fun getRandomDefaultCover(context: Context, coverNumber: Int): Int =
        context.resources.getIdentifier(
            "default_book_cover"
                    + abs(coverNumber), "drawable", context.packageName
        )
}
