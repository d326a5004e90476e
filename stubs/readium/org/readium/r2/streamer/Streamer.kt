// Stand-in for the Readium toolkit, written from the app's calls.
package org.readium.r2.streamer

import android.content.Context
import java.net.URI
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.shared.parser.xml.ElementNode
import org.readium.r2.shared.parser.xml.XmlParser
import org.readium.r2.shared.publication.ContentProtection
import org.readium.r2.shared.publication.Contributor
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Metadata
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.Publication.OpeningException
import org.readium.r2.shared.publication.asset.FileAsset
import org.readium.r2.shared.util.Try
import org.readium.r2.shared.util.mediatype.MediaType

private const val CONTAINER = "urn:oasis:names:tc:opendocument:xmlns:container"
private const val OPF = "http://www.idpf.org/2007/opf"
private const val DC = "http://purl.org/dc/elements/1.1/"
private const val XMLENC = "http://www.w3.org/2001/04/xmlenc#"
private const val XHTML = "http://www.w3.org/1999/xhtml"
private const val OPS = "http://www.idpf.org/2007/ops"
private const val NCX = "http://www.daisy.org/z3986/2005/ncx/"
private val FONT_OBFUSCATIONS = setOf("http://www.idpf.org/2008/embedding", "http://ns.adobe.com/pdf/enc#RC")

/** Opens EPUB files into publications; [contentProtections] are the DRM schemes it can recognise. */
class Streamer(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val contentProtections: List<ContentProtection> = emptyList(),
) {

    /**
     * Opens [asset] when it is an EPUB. [credentials], [allowUserInteraction] and [sender] would
     * serve a content protection that asks the user; none here does.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun open(
        asset: FileAsset,
        credentials: String? = null,
        allowUserInteraction: Boolean,
        sender: Any? = null,
    ): Try<Publication, OpeningException> {
        // This stub opens only EPUB and ignores credentials and allowUserInteraction; Readium's
        // Streamer also opens formats such as PDF, audiobooks and comic archives, and hands those
        // arguments to its content protections.
        if (asset.mediaType() != MediaType.EPUB) {
            return Try.failure(OpeningException("This file is not an EPUB publication."))
        }
        return withContext(Dispatchers.IO) {
            val zip = try {
                ZipFile(asset.file)
            } catch (e: Exception) {
                return@withContext Try.failure(OpeningException("This EPUB file cannot be read.", e))
            }
            try {
                Try.success(parseEpub(zip))
            } catch (e: Exception) {
                zip.close()
                Try.failure(e as? OpeningException ?: OpeningException("This EPUB file is damaged and cannot be opened.", e))
            }
        }
    }

    private fun parseEpub(zip: ZipFile): Publication {
        fun xml(path: String): ElementNode? = zip.getEntry(path)?.let { entry -> zip.getInputStream(entry).use { XmlParser().parse(it) } }

        val rootfiles = xml("META-INF/container.xml")?.first("rootfiles", CONTAINER)?.get("rootfile", CONTAINER).orEmpty()
        val opfPath = (rootfiles.firstOrNull { it.getAttr("media-type") == "application/oebps-package+xml" } ?: rootfiles.firstOrNull())
            ?.getAttr("full-path") ?: throw OpeningException("This EPUB has no package document.")
        val opf = xml(opfPath) ?: throw OpeningException("This EPUB's package document is missing.")
        val meta = opf.first("metadata", OPF) ?: throw OpeningException("This EPUB has no metadata.")

        // EPUB 3 gives a creator's role in <meta refines="#id" property="role">, EPUB 2 in opf:role.
        fun role(creator: ElementNode): String? = creator.getAttrNs("role", OPF)
            ?: meta.get("meta", OPF).firstOrNull { it.getAttr("property") == "role" && it.getAttr("refines") == "#" + creator.getAttr("id") }?.text
        val identifiers = meta.get("identifier", DC)
        val metadata = Metadata(
            identifier = (identifiers.firstOrNull { it.getAttr("id") == opf.getAttr("unique-identifier") } ?: identifiers.firstOrNull())?.text,
            title = meta.first("title", DC)?.text.orEmpty(),
            authors = meta.get("creator", DC).filter { role(it).let { r -> r == null || r == "aut" } }.map { Contributor(it.text) },
            publishers = meta.get("publisher", DC).map { Contributor(it.text) },
            languages = meta.get("language", DC).map { it.text },
            description = meta.first("description", DC)?.text,
        )

        val items = opf.first("manifest", OPF)?.get("item", OPF).orEmpty()
        val coverId = items.firstOrNull { it.getAttr("properties").orEmpty().split(' ').contains("cover-image") }?.getAttr("id")
            ?: meta.get("meta", OPF).firstOrNull { it.getAttr("name") == "cover" }?.getAttr("content")
        val linksById = LinkedHashMap<String, Link>()
        for (item in items) {
            val id = item.getAttr("id") ?: continue
            val href = item.getAttr("href") ?: continue
            linksById[id] = Link(resolvePath(opfPath, href), item.getAttr("media-type"), if (id == coverId) setOf("cover") else emptySet())
        }
        // Reading-order items take their titles from the table of contents: the EPUB 3 navigation document, else the NCX.
        val spine = opf.first("spine", OPF)
        val titles = HashMap<String, String>()
        val navItem = items.firstOrNull { it.getAttr("properties").orEmpty().split(' ').contains("nav") }
        val ncxItem = items.firstOrNull { it.getAttr("media-type") == "application/x-dtbncx+xml" }
        if (navItem != null) {
            val navPath = resolvePath(opfPath, navItem.getAttr("href").orEmpty()).removePrefix("/")
            xml(navPath)?.descendants("nav", XHTML)?.firstOrNull { it.getAttrNs("type", OPS).orEmpty().split(' ').contains("toc") }
                ?.descendants("a", XHTML)?.forEach { a -> titles.putIfAbsent(resolvePath(navPath, a.getAttr("href").orEmpty()), a.text) }
        } else if (ncxItem != null) {
            val ncxPath = resolvePath(opfPath, ncxItem.getAttr("href").orEmpty()).removePrefix("/")
            xml(ncxPath)?.descendants("navPoint", NCX)?.forEach { point ->
                val title = point.first("navLabel", NCX)?.first("text", NCX)?.text ?: return@forEach
                titles.putIfAbsent(resolvePath(ncxPath, point.first("content", NCX)?.getAttr("src").orEmpty()), title)
            }
        }
        val spineLinks = spine?.get("itemref", OPF).orEmpty().mapNotNull { linksById[it.getAttr("idref")] }
        val readingOrder = spineLinks.map { link -> link.copy(title = titles[link.href] ?: link.title) }
        if (readingOrder.isEmpty()) throw OpeningException("This EPUB has no reading order.")

        // Font obfuscation is not DRM; any other encryption needs a content protection that knows it.
        val algorithms = xml("META-INF/encryption.xml")?.get("EncryptedData", XMLENC).orEmpty()
            .mapNotNull { it.first("EncryptionMethod", XMLENC)?.getAttr("Algorithm") }
        val restriction = if (algorithms.all { it in FONT_OBFUSCATIONS }) null else {
            contentProtections.firstNotNullOfOrNull { it.check(zip) }
                ?: throw OpeningException("This publication is protected by a DRM that this app does not support.")
        }

        // In this stub the publication gets no table of contents, landmarks or page list, because
        // the table of contents only gives titles to the reading order; Readium's EPUB parser
        // fills them in.
        return Publication(
            metadata = metadata,
            readingOrder = readingOrder,
            resources = linksById.values.filter { it !in spineLinks },
            type = Publication.TYPE.EPUB,
            zip = zip,
            restriction = restriction,
        )
    }

    /** The path in the ZIP, starting with "/", of [href] relative to the file at [base]. */
    private fun resolvePath(base: String, href: String): String {
        val uri = runCatching { URI(href) }.getOrNull()
        if (uri?.scheme != null) return href
        val path = uri?.path ?: href.substringBefore('#')
        val segments = if (path.startsWith("/")) mutableListOf() else base.split('/').dropLast(1).toMutableList()
        for (segment in path.split('/')) {
            when (segment) {
                "", "." -> {}
                ".." -> segments.removeLastOrNull()
                else -> segments += segment
            }
        }
        return segments.filter { it.isNotEmpty() }.joinToString("/", prefix = "/")
    }
}
