/*
 * Writes a bitmap to a file as a JPEG, and adds a null-tolerant exists check for File.
 */
@file:JvmName("ImageUtilsKt")

package org.readium.r2.testapp.utils

import android.graphics.Bitmap

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import timber.log.Timber

fun writeBitmapToFile(destinationToWrite: File, bitmap: Bitmap) {
    var fos: FileOutputStream? = null
    // IOExceptions are printed, not thrown, and the finally block closes the stream if it was
    // opened.
    try {
        fos = FileOutputStream(destinationToWrite)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            fos?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    Timber.i("image saved to: " + destinationToWrite.absolutePath)
}

val File?.exists: Boolean
    get() = this?.exists() ?: false
