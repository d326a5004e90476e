package org.readium.r2.testapp.outline

/** The tabs of the outline, with their labels. */
enum class Outline(val label: String) {
    Contents("Contents"),
    Bookmarks("Bookmarks"),
    Highlights("Highlights"),
    PageList("Page List"),
    Landmarks("Landmarks")
}
