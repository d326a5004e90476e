/*
 * Holds four padding values in start, top, end, bottom order.
 */
package org.readium.r2.testapp.utils.extensions

data class InitialPadding(val start: Int, val top: Int, val end: Int, val bottom: Int)
