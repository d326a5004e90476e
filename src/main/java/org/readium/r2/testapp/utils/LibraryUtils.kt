/*
 * Chooses the root directory for book storage from the useExternalFileDir flag in
 * assets/configs/config.properties. The root is either the external or the internal files
 * directory, with a trailing slash. createBooksDirectory creates that directory.
 */
package org.readium.r2.testapp.utils

import android.content.Context

import java.io.File
import java.util.Properties

object LibraryUtils {
    fun getDefaultBookPath(context: Context): String {
        val properties = Properties()
        context.assets.open("configs/config.properties").apply {
            properties.load(this)
        }
        // A missing flag defaults to "false", so internal storage is used.
        return if (properties.getProperty("useExternalFileDir", "false").toBoolean()) {
            context.getExternalFilesDir(null)?.path + "/"
        } else {
            context.filesDir.path + "/"
        }
    }

    fun createBooksDirectory(context: Context) {
        getDefaultBookPath(context).let {
            createDirectory(it)
        }
    }

    fun createDirectory(path: String) {
        val file = File(path)
        if (!file.exists()) file.mkdirs()
    }
}
