/*
 * Builds analytics events as an event name plus a typed payload, with JSON field names set for
 * Gson by the SerializedName annotations, so each event becomes an object with event_name and data
 * keys. Each factory in the companion pairs one fixed event name with one EventData subclass, so
 * callers do not pass a raw name string. The shared key constants here are reused by EventData,
 * which keeps the book id, name and publisher under the same JSON keys in every payload.
 */
package org.readium.r2.testapp.analytics

import com.google.gson.annotations.SerializedName

data class Event(
    @SerializedName("event_name")
    val name: String,
    @SerializedName("data")
    val data: EventData
) {
    companion object {
        /**
         * These are public because EventData's annotations reference them, so changing a value
         * renames that key in every payload that carries it.
         */
        const val BOOK_ID_SERIALIZED_KEY = "item_id"
        const val BOOK_NAME_SERIALIZED_KEY = "book_name"
        const val BOOK_PUBLISHER_SERIALIZED_KEY = "book_publisher"

        /**
         * These two names are public, unlike the names below, which only the factories here use.
         */
        const val BOOK_DOWNLOAD_EVENT_NAME = "book_download"
        const val PAGE_TURN_EVENT_NAME = "page_turn"

        private const val FIRST_OPEN_EVENT_NAME = "first_open"
        private const val USER_ENGAGEMENT_EVENT_NAME = "user_engagement"
        private const val OPENED_NOTIFICATION_EVENT_NAME = "push_notification_open"
        private const val BOOK_COMPLETION_EVENT_NAME = "book_completion"
        private const val BOOK_COMPLETION_QUESTION_EVENT_NAME = "book_completion_question"

        fun createFirstOpen(): Event {
            return Event(
                FIRST_OPEN_EVENT_NAME,
                EventData.FirstOpen
            )
        }

        fun createBookDownload(
            publisher: String,
            bookName: String,
            bookId: String
        ): Event {
            return Event(
                BOOK_DOWNLOAD_EVENT_NAME,
                EventData.BookDownload(
                    publisher,
                    bookName,
                    bookId
                )
            )
        }

        fun createActivityEngagement(
            activityName: String,
            engagementTime: Long,
            bookId: String? = null
        ): Event {
            return Event(
                USER_ENGAGEMENT_EVENT_NAME,
                EventData.ActivityEngagement(
                    activityName,
                    engagementTime,
                    bookId
                )
            )
        }

        fun createPageTurn(
            publisher: String,
            bookName: String,
            bookId: String
        ): Event {
            return Event(
                PAGE_TURN_EVENT_NAME,
                EventData.PageTurn(
                    publisher,
                    bookName,
                    bookId
                )
            )
        }

        fun createBookCompletion(
            bookName: String,
            bookId: String
        ): Event {
            return Event(
                BOOK_COMPLETION_EVENT_NAME,
                EventData.BookCompletion(
                    bookName,
                    bookId
                )
            )
        }

        fun createBookAnswer(bookId: String, answer: Int): Event {
            return Event(
                BOOK_COMPLETION_QUESTION_EVENT_NAME,
                EventData.BookEndAnswer(
                    bookId,
                    answer
                )
            )
        }

        fun createOpenedNotification(
            title: String,
            body: String?,
            bookId: String,
            timestamp: String
        ): Event {
            return Event(
                OPENED_NOTIFICATION_EVENT_NAME,
                EventData.NotificationOpen(
                    title,
                    body,
                    bookId,
                    timestamp
                )
            )
        }
    }
}
