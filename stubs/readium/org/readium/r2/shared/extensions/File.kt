// Stand-in for the Readium toolkit, written from the app's calls.
package org.readium.r2.shared.extensions

import java.io.File
import org.readium.r2.shared.util.mediatype.MediaType

/** Sniffs this file's media type; "application/octet-stream" when it is not a known one. */
suspend fun File.mediaType(mediaTypeHint: String? = null): MediaType =
    MediaType.ofFile(this, mediaTypeHint) ?: MediaType.BINARY
