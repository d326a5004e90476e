/*
 * Callback that reports transfer progress as bytes read against the total length, with a done
 * flag.
 */
package org.readium.r2.testapp.network

interface ProgressListener {
    fun update(bytesRead: Long, contentLength: Long, done: Boolean)
}
