/*
 * Holds four margin values in start, top, end, bottom order.
 */
package org.readium.r2.testapp.utils.extensions

data class InitialMargins(val start: Int, val top: Int, val end: Int, val bottom: Int)
