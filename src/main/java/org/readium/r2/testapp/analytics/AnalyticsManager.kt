/*
 * Queues analytics events as one-time WorkManager jobs that carry their fields as input data and
 * wait for a connected network. One shared instance holds a single start time. startMeasuringTime
 * resets it, and trackActivity and trackReaderActivity report the milliseconds since then, so the
 * reset must come before the tracking call. Book completion is queued only at 80 percent progress
 * or more. Notification text is shortened and the data rebuilt if building the work data throws.
 */
package org.readium.r2.testapp.analytics

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import org.joda.time.Instant
import org.readium.r2.shared.publication.Locator
import org.readium.r2.testapp.analytics.workers.BookCompletionQuestionWorker
import org.readium.r2.testapp.analytics.workers.TrackActivityWorker
import org.readium.r2.testapp.analytics.workers.TrackBookCompletionWorker
import org.readium.r2.testapp.analytics.workers.TrackBookDownloadWorker
import org.readium.r2.testapp.analytics.workers.TrackFirstOpenWorker
import org.readium.r2.testapp.analytics.workers.TrackNotificationOpenWorker
import org.readium.r2.testapp.analytics.workers.TrackPageTurnWorker
import org.readium.r2.testapp.analytics.workers.TrackReaderWorker
import org.readium.r2.testapp.utils.SingletonHolder
import org.readium.r2.testapp.utils.getUTCTimestamp

class AnalyticsManager private constructor(context: Context) {
    /**
     * The constructor is private, so instances come only from this companion, which hands the
     * constructor reference to SingletonHolder.
     */
    companion object: SingletonHolder<AnalyticsManager, Context>(::AnalyticsManager)

    /**
     * Set at construction, so a tracking call made before any startMeasuringTime measures from
     * when the manager was created.
     */
    private var startTime = Instant()

    /**
     * Shared by every request built here: no job runs until the device has a connected network.
     */
    private val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    /**
     * Only the application context is used, and the passed context itself is not stored.
     */
    private val workManager = WorkManager.getInstance(context.applicationContext)

    fun startMeasuringTime() {
        startTime = Instant.now()
    }

    fun trackFirstOpen() {
        val firstOpenRequest = OneTimeWorkRequestBuilder<TrackFirstOpenWorker>()
            .setConstraints(constraints)
            .build()

        workManager.enqueue(firstOpenRequest)
    }

    fun trackActivity(activityName: String) {
        // The start time is not reset here, so two tracking calls without a startMeasuringTime
        // between them both measure from the same start.
        val engagementTime = calculateEngagementTime(startTime)

        val inputData = workDataOf(
            "TrackedActivityName" to activityName,
            "ActivityEngagementTime" to engagementTime
        )

        val activityRequest = OneTimeWorkRequestBuilder<TrackActivityWorker>()
            .setInputData(inputData)
            .setConstraints(constraints)
            .build()

        workManager.enqueue(activityRequest)
    }

    fun trackReaderActivity(bookId: String) {
        val engagementTime = calculateEngagementTime(startTime)

        val inputData = workDataOf(
            "TrackedBookId" to bookId,
            "ActivityEngagementTime" to engagementTime
        )

        val readerActivityRequest = OneTimeWorkRequestBuilder<TrackReaderWorker>()
            .setInputData(inputData)
            .setConstraints(constraints)
            .build()

        workManager.enqueue(readerActivityRequest)
    }

    private fun calculateEngagementTime(startTime: Instant): Long {
        // Wall-clock milliseconds since the start; for example, a start at 1,000 and now at 4,500
        // give 3,500.
        return Instant().millis - startTime.millis
    }

    fun trackPageTurn(bookName: String, bookId: String) {
        val inputData = workDataOf(
            "TrackedBookName" to bookName,
            "TrackedBookId" to bookId
        )

        val pageTurnRequest = OneTimeWorkRequestBuilder<TrackPageTurnWorker>()
            .setInputData(inputData)
            .setConstraints(constraints)
            .build()

        workManager.enqueue(pageTurnRequest)
    }

    fun trackBookDownload(publisher: String, bookName: String, bookId: String) {
        val inputData = workDataOf(
            "TrackedBookPublisher" to publisher,
            "TrackedBookName" to bookName,
            "TrackedBookId" to bookId
        )

        val bookDownloadRequest = OneTimeWorkRequestBuilder<TrackBookDownloadWorker>()
            .setInputData(inputData)
            .setConstraints(constraints)
            .build()

        workManager.enqueue(bookDownloadRequest)
    }

    fun trackBookCompletion(bookName: String, bookId: String, locator: Locator?) {
        // With no locator or no totalProgression, nothing is queued.
        val bookCompletion = locator?.locations?.totalProgression ?: return

        // For example, 0.79 returns early and 0.8 queues a job. Nothing here remembers earlier
        // calls, so each call at or above 0.8 queues another job.
        val bookIsComplete = bookCompletion >= 0.8

        if (!bookIsComplete) {
            return
        }

        val inputData = workDataOf(
            "TrackedBookName" to bookName,
            "TrackedBookId" to bookId
        )

        val bookCompletionRequest = OneTimeWorkRequestBuilder<TrackBookCompletionWorker>()
            .setInputData(inputData)
            .setConstraints(constraints)
            .build()

        workManager.enqueue(bookCompletionRequest)
    }

    /**
     * The answer is stored as given, with no range check.
     */
    fun trackBookCompletionQuestion(bookId: String, answer: Int) {
        val inputData = workDataOf(
            "TrackedBookId" to bookId,
            "TrackedAnswer" to answer
        )

        val bookCompletionQuestionRequest = OneTimeWorkRequestBuilder<BookCompletionQuestionWorker>()
            .setInputData(inputData)
            .setConstraints(constraints)
            .build()

        workManager.enqueue(bookCompletionQuestionRequest)
    }

    fun trackNotificationOpen(notificationTitle: String, notificationBody: String?, bookId: String) {
        val inputData = generateNotificationWorkData(notificationTitle, notificationBody, bookId)

        val notificationOpenRequest = OneTimeWorkRequestBuilder<TrackNotificationOpenWorker>()
            .setInputData(inputData)
            .setConstraints(constraints)
            .build()

        workManager.enqueue(notificationOpenRequest)
    }



    // **Private methods**
    // Takes the body and the title of the notification on input and tries to build the work data.
    // If that fails with an IllegalStateException, they are cut to 200 characters and the data is built again.
    private fun generateNotificationWorkData(notificationTitle: String, notificationBody: String?, bookId: String): Data {
        // Only the title and body are shortened on retry; bookId and the timestamp stay the same.
        // The second build is outside the try, so if it throws again the exception reaches the
        // caller.
        return try {
            createWorkData(notificationTitle, notificationBody, bookId)
        } catch (e: IllegalStateException) {
            val cutNotificationTitle = tryCuttingString(notificationTitle)
            val cutNotificationBody = tryCuttingString(notificationBody)

            return createWorkData(
                cutNotificationTitle ?: "",
                cutNotificationBody,
                bookId
            )
        }
    }

    /**
     * A null title or body is stored as a null value under its key. The timestamp is read each
     * time this runs, so a retry carries a newer timestamp than the first attempt.
     */
    private fun createWorkData(title: String?, body: String?, bookId: String): Data {
        return workDataOf(
            "NotificationTitleKey" to title,
            "NotificationBodyKey" to body,
            "TrackedBookId" to bookId,
            "TimestampKey" to getUTCTimestamp()
        )
    }

    @Suppress("SameParameterValue")
    private fun tryCuttingString(input: String?): String? {
        if (input == null) {
            return null
        }

        // For example, a 250-character body keeps its first 200 characters, while one of exactly
        // 200 is returned whole.
        return if (input.length > NOTIFICATION_TEXT_CUTOFF) {
            input.substring(0, NOTIFICATION_TEXT_CUTOFF)
        } else {
            input
        }
    }
}
