/*
 * Lets a download report progress while the caller reads the body as usual. source() hands out one
 * lazily built buffered source over the wrapped body, and contentType and contentLength pass
 * straight through.
 */
package org.readium.r2.testapp.network

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/** Wraps a response body so that each read reports the bytes read so far to [progressListener]. */
class ProgressResponseBody(
    private val responseBody: ResponseBody,
    private val progressListener: ProgressListener
) : ResponseBody() {

    private val bufferedSource: BufferedSource by lazy {
        object : ForwardingSource(responseBody.source()) {
            private var totalBytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // -1 marks end of stream and is not added, so the final call reports done with an
                // unchanged total: reads of 4096, 2048, then -1 report totals 4096, 6144, 6144.
                if (bytesRead != -1L) totalBytesRead += bytesRead
                progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1L)
                return bytesRead
            }
        }.buffer()
    }

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun contentLength(): Long = responseBody.contentLength()

    override fun source(): BufferedSource = bufferedSource
}
