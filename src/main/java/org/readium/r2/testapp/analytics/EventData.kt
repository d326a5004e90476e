/*
 * Defines the payload shapes that Event wraps under its data key, with one sealed subclass per
 * kind of event and each field annotated with the JSON key Gson writes for it. Book fields use the
 * constants in Event so that all payloads agree on those key names.
 */
package org.readium.r2.testapp.analytics

import com.google.gson.annotations.SerializedName

import org.readium.r2.testapp.utils.getUTCTimestamp

sealed class EventData {
    /**
     * FirstOpen has no fields, so it carries no payload values.
     */
    object FirstOpen : EventData()

    data class BookDownload(
        @SerializedName(Event.BOOK_PUBLISHER_SERIALIZED_KEY)
        val publisher: String,
        @SerializedName(Event.BOOK_NAME_SERIALIZED_KEY)
        val name: String,
        @SerializedName(Event.BOOK_ID_SERIALIZED_KEY)
        val bookId: String
    ) : EventData()

    /**
     * engagementTime is in milliseconds, as its key says, and bookId may be null when no book is
     * involved.
     */
    data class ActivityEngagement(
        @SerializedName("activity")
        val activityName: String,
        @SerializedName("engagement_time_msec")
        val engagementTime: Long,
        @SerializedName(Event.BOOK_ID_SERIALIZED_KEY)
        val bookId: String? = null
    ) : EventData()

    data class PageTurn(
        @SerializedName(Event.BOOK_PUBLISHER_SERIALIZED_KEY)
        val publisher: String,
        @SerializedName(Event.BOOK_NAME_SERIALIZED_KEY)
        val name: String,
        @SerializedName(Event.BOOK_ID_SERIALIZED_KEY)
        val bookId: String
    ) : EventData()

    data class BookCompletion(
        @SerializedName(Event.BOOK_NAME_SERIALIZED_KEY)
        val bookName: String,
        @SerializedName(Event.BOOK_ID_SERIALIZED_KEY)
        val bookId: String
    ) : EventData()

    data class BookEndAnswer(
        @SerializedName(Event.BOOK_ID_SERIALIZED_KEY)
        val bookId: String,
        @SerializedName("answer")
        val answer: Int
    ) : EventData()

    data class NotificationOpen(
        @SerializedName("title")
        val title: String,
        @SerializedName("body")
        val body: String?,
        @SerializedName(Event.BOOK_ID_SERIALIZED_KEY)
        val bookId: String,
        @SerializedName("timestamp")
        val timestamp: String = getUTCTimestamp()
    ) : EventData()
}
