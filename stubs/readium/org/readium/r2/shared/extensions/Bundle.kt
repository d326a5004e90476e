// Stand-in for the Readium toolkit, written from the app's calls.
package org.readium.r2.shared.extensions

import android.os.Bundle
import org.json.JSONObject
import org.readium.r2.shared.publication.Publication

private const val PUBLICATION_KEY = "org.readium.r2.shared.publication.json"

/** Stores the publication's JSON manifest (an opened EPUB's file content does not come along). */
fun Bundle.putPublication(publication: Publication) {
    putString(PUBLICATION_KEY, publication.jsonManifest)
}

fun Bundle.getPublicationOrNull(): Publication? =
    getString(PUBLICATION_KEY)?.let { runCatching { Publication.fromJSON(JSONObject(it)) }.getOrNull() }
