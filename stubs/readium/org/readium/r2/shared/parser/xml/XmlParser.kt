// Stand-in for the Readium toolkit, written from the app's calls.
package org.readium.r2.shared.parser.xml

import java.io.InputStream
import javax.xml.XMLConstants
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element
import org.xml.sax.ErrorHandler
import org.xml.sax.SAXParseException

/** A namespace-aware XML parser giving the document's root element. */
class XmlParser {

    fun parse(stream: InputStream): ElementNode {
        val factory = DocumentBuilderFactory.newInstance().apply {
            isNamespaceAware = true
            // No external entity or DTD is ever fetched; not every platform parser knows every feature.
            runCatching { setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true) }
            runCatching { setFeature("http://xml.org/sax/features/external-general-entities", false) }
            runCatching { setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
            runCatching { setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false) }
        }
        val builder = factory.newDocumentBuilder().apply {
            // Malformed XML throws instead of being reported on stderr.
            setErrorHandler(object : ErrorHandler {
                override fun warning(e: SAXParseException) {}
                override fun error(e: SAXParseException) {}
                override fun fatalError(e: SAXParseException) = throw e
            })
        }
        return ElementNode(builder.parse(stream).documentElement)
    }
}

/** An XML element. */
class ElementNode internal constructor(private val element: Element) {

    internal val name: String get() = element.localName ?: element.nodeName
    internal val namespace: String? get() = element.namespaceURI

    /** Trimmed text content of this element. */
    internal val text: String get() = element.textContent.orEmpty().trim()

    /** The child elements with this local [name] in this [namespace]. */
    fun get(name: String, namespace: String): List<ElementNode> {
        val children = element.childNodes
        return (0 until children.length).mapNotNull { i ->
            (children.item(i) as? Element)
                ?.takeIf { (it.localName ?: it.nodeName) == name && it.namespaceURI == namespace }
                ?.let { ElementNode(it) }
        }
    }

    internal fun first(name: String, namespace: String): ElementNode? = get(name, namespace).firstOrNull()

    /** The elements below this one, at any depth, with this local [name] in this [namespace], in document order. */
    internal fun descendants(name: String, namespace: String): List<ElementNode> =
        element.getElementsByTagNameNS(namespace, name).let { nodes -> (0 until nodes.length).map { ElementNode(nodes.item(it) as Element) } }

    /** The value of the attribute [name] (no namespace), or null when absent. */
    fun getAttr(name: String): String? = if (element.hasAttribute(name)) element.getAttribute(name) else null

    internal fun getAttrNs(name: String, namespace: String): String? =
        if (element.hasAttributeNS(namespace, name)) element.getAttributeNS(namespace, name) else null
}
