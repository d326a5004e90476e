// Stand-in for the Readium toolkit, written from the app's calls.
package org.readium.r2.shared.publication

import org.json.JSONObject

/** A position in a publication, stored as JSON. */
data class Locator(
    val href: String,
    val type: String,
    val title: String? = null,
    val locations: Locations = Locations(),
) {
    data class Locations(
        val progression: Double? = null,
        val position: Int? = null,
        /** Progression in the whole publication, from 0.0 to 1.0. */
        val totalProgression: Double? = null,
    )

    fun toJSON(): JSONObject = JSONObject()
        .put("href", href)
        .put("type", type)
        .put("title", title)
        .put("locations", JSONObject()
            .put("progression", locations.progression)
            .put("position", locations.position)
            .put("totalProgression", locations.totalProgression))

    companion object {
        /** Null when [json] is null or lacks "href" or "type". */
        fun fromJSON(json: JSONObject?): Locator? {
            val href = json?.optStringOrNull("href") ?: return null
            val type = json.optStringOrNull("type") ?: return null
            val locations = json.optJSONObject("locations")
            return Locator(href, type, json.optStringOrNull("title"), Locations(
                progression = locations?.takeUnless { it.isNull("progression") }?.getDouble("progression"),
                position = locations?.takeUnless { it.isNull("position") }?.getInt("position"),
                totalProgression = locations?.takeUnless { it.isNull("totalProgression") }?.getDouble("totalProgression"),
            ))
        }
    }
}
