/*
 * Date pattern strings for ISO, on-screen and backend formats.
 */
package org.readium.r2.testapp.account.viewmodels

object DateFormatPatterns {
    const val ISO = "yyyy-MM-dd"
    const val UI = "dd/MM/yyyy"
    /**
     * Year first like ISO, but with slashes.
     */
    const val BACKEND = "yyyy/MM/dd"
}
