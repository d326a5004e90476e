// Stand-in for the Readium toolkit, written from the app's calls.
package org.readium.r2.opds

import java.net.URL
import org.readium.r2.shared.opds.Feed
import org.readium.r2.shared.opds.Group
import org.readium.r2.shared.opds.ParseData
import org.readium.r2.shared.parser.xml.ElementNode
import org.readium.r2.shared.parser.xml.XmlParser
import org.readium.r2.shared.publication.Contributor
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Metadata
import org.readium.r2.shared.publication.Publication

private const val ATOM = "http://www.w3.org/2005/Atom"
private const val DC = "http://purl.org/dc/elements/1.1/"
private const val DCTERMS = "http://purl.org/dc/terms/"
private const val REL_ACQUISITION = "http://opds-spec.org/acquisition"
private const val REL_IMAGE = "http://opds-spec.org/image"
private const val REL_COLLECTION = "collection"

/** Parses OPDS 1 (Atom) feeds and entries. */
object OPDS1Parser {

    /**
     * Parses an Atom feed or a single entry; relative links are resolved against [url].
     * Throws when [xmlData] is not well-formed XML or not an Atom feed or entry.
     */
    fun parse(xmlData: ByteArray, url: URL): ParseData {
        val root = XmlParser().parse(xmlData.inputStream())
        require(root.namespace == ATOM) { "Not an Atom document: ${root.name}" }
        return when (root.name) {
            "feed" -> ParseData(feed = parseFeed(root, url), publication = null, type = 1)
            "entry" -> ParseData(feed = null, publication = parseEntry(root, url), type = 1)
            else -> throw IllegalArgumentException("Not an OPDS feed or entry: ${root.name}")
        }
    }

    private class GroupBuilder(val title: String, val link: Link) {
        val publications = mutableListOf<Publication>()
    }

    private fun parseFeed(feed: ElementNode, url: URL): Feed {
        val groups = LinkedHashMap<String, GroupBuilder>()
        val publications = mutableListOf<Publication>()
        for (entry in feed.get("entry", ATOM)) {
            val links = entry.get("link", ATOM)
            val isPublication = links.any { it.getAttr("rel").orEmpty().startsWith(REL_ACQUISITION) } ||
                links.none { it.getAttr("type").orEmpty().contains("application/atom+xml") }
            val publication = if (isPublication) parseEntry(entry, url) else null
            val collection = links.firstOrNull { it.getAttr("rel") == REL_COLLECTION && it.getAttr("href") != null }
            // An entry that is neither a publication nor in a collection is dropped here, unlike
            // Readium, which turns such entries into the feed's navigation links.
            if (collection == null) {
                publication?.let { publications += it }
            } else {
                val href = resolve(url, collection.getAttr("href")!!)
                val group = groups.getOrPut(href) {
                    val title = collection.getAttr("title").orEmpty()
                    GroupBuilder(title, Link(href, collection.getAttr("type"), setOf("self"), title))
                }
                publication?.let { group.publications += it }
            }
        }
        // The feed's own title, links and facets are never read, unlike Readium, which fills them
        // from the feed element.
        return Feed(
            groups = groups.values.map { Group(it.title, listOf(it.link), it.publications) },
            publications = publications,
        )
    }

    private fun parseEntry(entry: ElementNode, url: URL): Publication {
        val links = mutableListOf<Link>()
        val images = mutableListOf<Link>()
        for (node in entry.get("link", ATOM)) {
            val rel = node.getAttr("rel").orEmpty()
            val href = node.getAttr("href") ?: continue
            if (rel == REL_COLLECTION) continue
            val type = node.getAttr("type")
            val isImage = rel.startsWith(REL_IMAGE) || rel == "http://opds-spec.org/cover" || rel == "http://opds-spec.org/thumbnail"
            val isCover = rel == REL_IMAGE || rel == "http://opds-spec.org/cover"
            val rels = setOfNotNull(rel.ifEmpty { null }, "cover".takeIf { isCover })
            val link = Link(resolve(url, href), type, rels, node.getAttr("title"))
            links += link
            if (isImage) images += link
        }
        fun dc(name: String) = entry.get(name, DCTERMS) + entry.get(name, DC)
        // Only these metadata fields are read, unlike Readium, which also takes the entry's
        // subjects, dates and other Dublin Core fields.
        val metadata = Metadata(
            identifier = dc("identifier").firstOrNull()?.text ?: entry.first("id", ATOM)?.text,
            title = entry.first("title", ATOM)?.text.orEmpty(),
            authors = entry.get("author", ATOM).mapNotNull { author ->
                author.first("name", ATOM)?.text?.takeIf { it.isNotEmpty() }?.let { Contributor(it) }
            },
            publishers = dc("publisher").map { Contributor(it.text) }.filter { it.name.isNotEmpty() },
            languages = dc("language").map { it.text }.filter { it.isNotEmpty() },
            description = (entry.first("summary", ATOM) ?: entry.first("content", ATOM))?.text?.takeIf { it.isNotEmpty() },
            level = dc("educationLevel").firstOrNull()?.text?.takeIf { it.isNotEmpty() },
        )
        return Publication(metadata = metadata, links = links, imageLinks = images, type = Publication.TYPE.OPDS)
    }

    private fun resolve(base: URL, href: String): String =
        runCatching { URL(base, href).toString() }.getOrDefault(href)
}
