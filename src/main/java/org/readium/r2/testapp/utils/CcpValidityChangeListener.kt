/*
 * Single-method callback that receives phone-number validity and is invoked like a function.
 */
package org.readium.r2.testapp.utils

fun interface CcpValidityChangeListener {
    operator fun invoke(value: Boolean)
}
