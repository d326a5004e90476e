// Stand-in for the Readium toolkit, written from the app's calls.
package org.readium.r2.shared.util.mediatype

import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** A media type such as "application/epub+zip", with the file extension that goes with it. */
class MediaType private constructor(private val string: String, val fileExtension: String?) {

    override fun equals(other: Any?): Boolean = other is MediaType && other.string == string

    override fun hashCode(): Int = string.hashCode()

    override fun toString(): String = string

    companion object {
        val EPUB = MediaType("application/epub+zip", "epub")
        val LCP_LICENSE_DOCUMENT = MediaType("application/vnd.readium.lcp.license.v1.0+json", "lcpl")
        internal val BINARY = MediaType("application/octet-stream", null)

        /**
         * Only EPUB and LCP licences are known in this stub, so every other file sniffs as binary;
         * Readium's MediaType also recognises many other formats, such as PDF, audiobooks and
         * comic archives.
         */
        private val known = listOf(EPUB, LCP_LICENSE_DOCUMENT)

        /** The known media type named by [mediaType] (parameters ignored) or by [fileExtension], or null. */
        suspend fun of(mediaType: String? = null, fileExtension: String? = null): MediaType? =
            byName(mediaType, fileExtension)

        /** Sniffs the file at [path]: by its extension, then by its content. */
        suspend fun ofFile(path: String): MediaType? = ofFile(File(path), null)

        internal suspend fun ofFile(file: File, mediaTypeHint: String?): MediaType? =
            byName(mediaTypeHint, file.extension) ?: withContext(Dispatchers.IO) { byContent(file) }

        private fun byName(mediaType: String?, fileExtension: String?): MediaType? {
            val name = mediaType?.substringBefore(';')?.trim()?.lowercase()
            val extension = fileExtension?.removePrefix(".")?.lowercase()
            return known.firstOrNull { it.string == name } ?: known.firstOrNull { it.fileExtension == extension }
        }

        private fun byContent(file: File): MediaType? {
            if (!file.isFile) return null
            val head = file.inputStream().use { stream -> ByteArray(2).also { if (stream.read(it) < 2) return null } }
            if (head[0] == 'P'.code.toByte() && head[1] == 'K'.code.toByte()) {
                return runCatching {
                    ZipFile(file).use { zip ->
                        val mimetype = zip.getEntry("mimetype")?.let { zip.getInputStream(it).use { s -> s.readBytes().decodeToString().trim() } }
                        if (mimetype == EPUB.string || (mimetype == null && zip.getEntry("META-INF/container.xml") != null)) EPUB else null
                    }
                }.getOrNull()
            }
            if (head[0] == '{'.code.toByte() && file.length() < 1_000_000) {
                val json = runCatching { JSONObject(file.readText()) }.getOrNull() ?: return null
                val encryption = json.optJSONObject("encryption")
                if (json.has("id") && json.has("links") && encryption?.has("profile") == true) return LCP_LICENSE_DOCUMENT
            }
            return null
        }
    }
}
