// Stand-in for the Readium toolkit, written from the app's calls.
package org.readium.r2.shared.publication.asset

import java.io.File
import org.readium.r2.shared.extensions.mediaType
import org.readium.r2.shared.util.mediatype.MediaType

/** A publication file on disk, with its media type when already known. */
class FileAsset(val file: File, mediaType: MediaType? = null) {

    private var knownMediaType: MediaType? = mediaType

    suspend fun mediaType(): MediaType = knownMediaType ?: file.mediaType().also { knownMediaType = it }
}
