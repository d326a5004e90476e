/*
 * Connect, read and write timeouts for three client groups: general, backend and image. All values
 * are counted in timeUnit, which is seconds, so CONNECT_TIMEOUT of 810 means 810 seconds.
 */
package org.readium.r2.testapp.network

import java.util.concurrent.TimeUnit

internal object NetworkTimings {

    const val CONNECT_TIMEOUT: Long = 810
    const val READ_TIMEOUT: Long = 270
    const val WRITE_TIMEOUT: Long = 120

    const val BACKEND_CONNECT_TIMEOUT: Long = 180
    const val BACKEND_READ_TIMEOUT: Long = 100
    const val BACKEND_WRITE_TIMEOUT: Long = 50

    const val IMAGE_CONNECT_TIMEOUT: Long = 100
    const val IMAGE_READ_TIMEOUT: Long = 50
    const val IMAGE_WRITE_TIMEOUT: Long = 40

    val timeUnit = TimeUnit.SECONDS
}
