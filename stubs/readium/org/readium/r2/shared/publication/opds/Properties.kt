// Stand-in for the Readium toolkit, written from the app's calls.
package org.readium.r2.shared.publication.opds

import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Publication

/** The catalog entry's image links (cover and thumbnail), in document order. */
val Publication.images: List<Link> get() = imageLinks
