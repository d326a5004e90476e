// Stand-in for the Readium toolkit, written from the app's calls.
package org.readium.r2.shared.publication

import java.util.zip.ZipFile
import org.readium.r2.shared.UserException

/**
 * A DRM scheme the streamer can recognise in an encrypted EPUB. [check] answers null when the
 * file is not protected by this scheme, or else the error that keeps the publication restricted.
 */
class ContentProtection internal constructor(internal val check: (ZipFile) -> UserException?)
