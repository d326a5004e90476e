package org.readium.r2.testapp.analytics.workers

/**
 * Stores the constants to be shared between the different
 * work requests and the workers that read their input data.
 *
 * The same string constants are used in all of
 * the work request(s) and worker(s) related to the same job.
 * */
object WorkerConstants {

    /**
     * Work input data keys
     * */
    const val BOOK_NAME_KEY = "TrackedBookName"
    /**
     * These values are keys in persisted work input data. Renaming one leaves already enqueued
     * work unable to find its values.
     */
    const val BOOK_ID_KEY = "TrackedBookId"
    const val BOOK_PUBLISHER_KEY = "TrackedBookPublisher"
    const val BOOK_COMPLETION_ANSWER_KEY = "TrackedAnswer"
    const val ACTIVITY_NAME_KEY = "TrackedActivityName"
    const val ENGAGEMENT_TIME_KEY = "ActivityEngagementTime"
    /**
     * TrackReaderWorker uses this when no engagement time was supplied.
     */
    const val ENGAGEMENT_TIME_DEFAULT_VALUE = 0L

    const val ACCESS_TOKEN_KEY = "AccessToken"
    const val TIMESTAMP_KEY = "TimestampKey"
    const val NOTIFICATION_TITLE_KEY = "NotificationTitleKey"
    const val NOTIFICATION_BODY_KEY = "NotificationBodyKey"

    const val PASSWORD_KEY = "Password"
    const val USERNAME_KEY = "SwitchAccountUserName"

    /**
     * The range of server error
     * response codes.
     * */
    val SERVER_ERROR_CODES = (500..599)
}
