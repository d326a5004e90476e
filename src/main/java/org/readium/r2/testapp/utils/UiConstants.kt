/*
 * Shared UI constant holder with a single index value.
 */
package org.readium.r2.testapp.utils

object UiConstants {
    const val EMAIL_POSITION = 0
}
