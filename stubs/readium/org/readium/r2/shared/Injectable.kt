// Stand-in for the Readium toolkit, written from the app's calls.
package org.readium.r2.shared

/** Kinds of files injected into served resources; [rawValue] is their folder name. */
enum class Injectable(val rawValue: String) {
    Style("styles")
}
