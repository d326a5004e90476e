package org.readium.r2.testapp.utils.extensions

import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Metadata
import org.readium.r2.shared.publication.Publication

val Publication.coverAssetLink: Link? get() = linkWithRel("cover")

val Publication.downloadUrl: String
    get() = links.filter { it.href.contains("borrow") }.first().href

/** The authors' names, or null when the publication names none. */
val Metadata.authorName: String?
    get() = authors.joinToString(", ") { it.name }.ifEmpty { null }
