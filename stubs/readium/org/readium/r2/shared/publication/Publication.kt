// Stand-in for the Readium toolkit, written from the app's calls.
package org.readium.r2.shared.publication

import java.io.InputStream
import java.util.zip.ZipFile
import org.json.JSONArray
import org.json.JSONObject
import org.readium.r2.shared.UserException

/**
 * A publication: an OPDS catalog entry (links only) or an opened EPUB (its reading order and
 * resources are read from [zip]). [restriction] is set when a content protection refused it.
 */
class Publication internal constructor(
    val metadata: Metadata,
    val links: List<Link> = emptyList(),
    internal val readingOrder: List<Link> = emptyList(),
    internal val resources: List<Link> = emptyList(),
    internal val imageLinks: List<Link> = emptyList(),
    val type: TYPE,
    internal val zip: ZipFile? = null,
    internal val restriction: UserException? = null,
) {
    enum class TYPE { EPUB, OPDS }

    enum class EXTENSION { EPUB }

    /** Why a publication file could not be opened. */
    class OpeningException(message: String, cause: Throwable? = null) : UserException(message, cause)

    /** The first link, resource or reading-order item having the relation [rel]. */
    fun linkWithRel(rel: String): Link? = (links + readingOrder + resources).firstOrNull { rel in it.rels }

    /** This publication as a JSON manifest, e.g. to compare two publications' content. */
    val jsonManifest: String? by lazy { toJSON().toString() }

    fun close() {
        zip?.close()
    }

    internal fun resourceWithHref(href: String): Link? = (readingOrder + resources).firstOrNull { it.href == href }

    /** Opens a resource of the EPUB with its size in bytes, or null when it is not in the file. */
    internal fun openResource(link: Link): Pair<InputStream, Long>? {
        val entry = zip?.getEntry(link.href.removePrefix("/")) ?: return null
        return zip.getInputStream(entry) to entry.size
    }

    private fun toJSON() = JSONObject()
        .put("type", type.name)
        .put("metadata", metadata.toJSON())
        .put("links", links.toJSON())
        .put("readingOrder", readingOrder.toJSON())
        .put("resources", resources.toJSON())
        .put("images", imageLinks.toJSON())

    companion object {
        /** Reads back a [jsonManifest]; an EPUB read this way has no resources to serve. */
        internal fun fromJSON(json: JSONObject) = Publication(
            metadata = Metadata.fromJSON(json.getJSONObject("metadata")),
            links = json.optJSONArray("links").toLinks(),
            readingOrder = json.optJSONArray("readingOrder").toLinks(),
            resources = json.optJSONArray("resources").toLinks(),
            imageLinks = json.optJSONArray("images").toLinks(),
            type = TYPE.valueOf(json.optString("type", TYPE.OPDS.name)),
        )
    }
}

data class Metadata(
    val identifier: String? = null,
    val title: String,
    val authors: List<Contributor> = emptyList(),
    val publishers: List<Contributor> = emptyList(),
    val languages: List<String> = emptyList(),
    val description: String? = null,
    /** Numeric reading level, as text (OPDS `dcterms:educationLevel`). */
    val level: String? = null,
) {
    internal fun toJSON(): JSONObject = JSONObject()
        .put("identifier", identifier)
        .put("title", title)
        .put("author", JSONArray(authors.map { it.name }))
        .put("publisher", JSONArray(publishers.map { it.name }))
        .put("language", JSONArray(languages))
        .put("description", description)
        .put("level", level)

    internal companion object {
        fun fromJSON(json: JSONObject) = Metadata(
            identifier = json.optStringOrNull("identifier"),
            title = json.optString("title"),
            authors = json.optJSONArray("author").strings().map { Contributor(it) },
            publishers = json.optJSONArray("publisher").strings().map { Contributor(it) },
            languages = json.optJSONArray("language").strings(),
            description = json.optStringOrNull("description"),
            level = json.optStringOrNull("level"),
        )
    }
}

data class Contributor(val name: String)

/** A link to a resource; EPUB resources have an [href] that is their path in the file, starting with "/". */
data class Link(
    val href: String,
    internal val type: String? = null,
    internal val rels: Set<String> = emptySet(),
    internal val title: String? = null,
) {
    internal fun toJSON(): JSONObject = JSONObject()
        .put("href", href)
        .put("type", type)
        .put("rel", JSONArray(rels.toList()))
        .put("title", title)
}

private fun List<Link>.toJSON() = JSONArray(map { it.toJSON() })

private fun JSONArray?.strings(): List<String> = this?.let { a -> (0 until a.length()).map { a.getString(it) } }.orEmpty()

private fun JSONArray?.toLinks(): List<Link> = this?.let { a ->
    (0 until a.length()).map { i ->
        val json = a.getJSONObject(i)
        Link(json.getString("href"), json.optStringOrNull("type"), json.optJSONArray("rel").strings().toSet(), json.optStringOrNull("title"))
    }
}.orEmpty()

internal fun JSONObject.optStringOrNull(name: String): String? = if (isNull(name)) null else optString(name)
