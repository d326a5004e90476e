/*
 * Flattens a publication's metadata into plain strings that Gson serializes under the
 * SerializedName keys. The secondary constructor keeps only the first publisher and the first
 * author, using an empty string when there is none. It joins the languages with commas and falls
 * back to the title when there is no identifier.
 */
package org.readium.r2.testapp.download.book

import com.google.gson.annotations.SerializedName

import org.readium.r2.shared.publication.Publication

data class DownloadBookMetaData(
    @SerializedName("publicationId")
    val publicationIdentifier: String,
    @SerializedName("publisher")
    val publisher: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("author")
    val author: String,
    @SerializedName("level")
    val level: String?,
    @SerializedName("language")
    val language: String,
) {
    constructor(publication: Publication) : this(
        publicationIdentifier = (publication.metadata.identifier
            ?: publication.metadata.title),
        publisher = publication.metadata.publishers.firstOrNull()?.name ?: "",
        title = publication.metadata.title,
        author = publication.metadata.authors.firstOrNull()?.name ?: "",
        level = publication.metadata.level,
        language = publication.metadata.languages.joinToString(", ")
    )
}
