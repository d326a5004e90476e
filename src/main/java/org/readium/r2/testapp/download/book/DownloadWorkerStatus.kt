/*
 * Pairs a WorkManager state, null when no work exists, with progress.
 */
package org.readium.r2.testapp.download.book

import androidx.work.WorkInfo

data class DownloadWorkerStatus(
    val state: WorkInfo.State?,
    val progress: Int = 0
)
