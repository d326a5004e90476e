/*
 * Holds the separator used in input text and the one shown on screen.
 */
package org.readium.r2.testapp.utils.extensions

internal object Constants {
    const val INPUT_SEPARATOR = "-"
    const val DISPLAY_SEPARATOR = " & "
}
