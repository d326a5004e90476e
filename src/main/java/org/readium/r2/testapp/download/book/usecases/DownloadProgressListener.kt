/*
 * Callback that receives download progress as a whole-number percentage.
 */
package org.readium.r2.testapp.download.book.usecases

interface DownloadProgressListener {
    fun update(progressPercentage: Int)
}
