/*
 * Fixed progress percentages for the stages of a book download, rising from 1 to 100.
 */
package org.readium.r2.testapp.download.book.usecases

internal object ProgressValues {
    const val DUMMY_PROGRESS = 1
    const val PROGRESS_GOT_AUTH_TOKEN = 2
    const val PROGRESS_GOT_ASSET_LINK = 4
    const val PROGRESS_BOOK_DOWNLOADED = 94
    const val PROGRESS_COMPLETE = 100
}
