// Stand-in for the Readium toolkit, written from the app's calls.
package org.readium.r2.shared.opds

import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Publication

/** A parsed OPDS document: a [feed], or a single entry's [publication]; [type] is the OPDS version (1). */
data class ParseData(val feed: Feed?, val publication: Publication?, val type: Int)

/** An OPDS feed: its publications outside any group, and its groups. */
class Feed(val groups: List<Group>, val publications: List<Publication>)

/** A group of a feed; its first link leads to the whole collection ("see more"). */
class Group(val title: String, val links: List<Link>, val publications: List<Publication>)
