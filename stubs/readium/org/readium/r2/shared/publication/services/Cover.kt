// Stand-in for the Readium toolkit, written from the app's calls.
package org.readium.r2.shared.publication.services

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.shared.publication.Publication

/** The cover image of an opened EPUB, or null when it has none (or is a catalog entry). */
suspend fun Publication.cover(): Bitmap? = withContext(Dispatchers.IO) {
    val link = linkWithRel("cover") ?: return@withContext null
    runCatching {
        val (stream, _) = openResource(link) ?: return@withContext null
        val bytes = stream.use { it.readBytes() }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }.getOrNull()
}
