package org.readium.r2.testapp.utils.extensions

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.InputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Copies the stream into a new file of [dir]; null when it cannot be written. */
fun InputStream.copyToTempFile(dir: String): File? = use { input ->
    try {
        File(dir, UUID.randomUUID().toString()).also { file ->
            file.parentFile?.mkdirs()
            file.outputStream().use { input.copyTo(it) }
        }
    } catch (e: Exception) {
        null
    }
}

suspend fun Uri.copyToTempFile(context: Context, dir: String): File? = withContext(Dispatchers.IO) {
    context.contentResolver.openInputStream(this@copyToTempFile)?.copyToTempFile(dir)
}

/** Moves the file to [target], copying it where a rename is not possible. */
fun File.moveTo(target: File) {
    if (!renameTo(target)) {
        copyTo(target, overwrite = true)
        delete()
    }
}
