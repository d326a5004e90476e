/*
 * Sends reading and usage events to a backend analytics endpoint and, for downloads and page
 * turns, also to Firebase Analytics. Each backend method builds an Event through a factory on
 * Event and posts it through the OPDS service, with the token converted to a header. The
 * first-open event is the only one sent without a caller token. A first-open flag kept by
 * FirstOpenManager lets callers check whether that event is still due and mark it done afterwards.
 * Instances come only from the companion, since the constructor is private.
 */
package org.readium.r2.testapp.repositories

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import org.readium.r2.testapp.analytics.Event
import org.readium.r2.testapp.analytics.FirstOpenManager
import org.readium.r2.testapp.network.OPDSRestApi
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.ServiceBuilder
import org.readium.r2.testapp.utils.SingletonHolder
import org.readium.r2.testapp.utils.extensions.toHeader

class AnalyticsRepository private constructor(context: Context) {

    // Singleton instantiation
    companion object : SingletonHolder<AnalyticsRepository, Context>(::AnalyticsRepository)

    /**
     * Fixed activity name attached to every reader engagement event, so reader time is reported
     * under one name instead of a caller-given one.
     */
    private val readerActivityName: String = "ReaderActivity"
    /**
     * Publisher value sent with both page-turn events, backend and Firebase, whose methods take no
     * publisher argument.
     */
    private val fictivePublisher: String = ""

    // OPDS service used to call the analytics api
    private val restService: OPDSRestApi = ServiceBuilder.buildService(
        OPDSRestApi::class.java
    )

    private val firstOpenManager: FirstOpenManager = FirstOpenManager.from(context)
    private val firebaseAnalytics: FirebaseAnalytics

    init {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }


    /**
     * Track the first open of the app
     */
    suspend fun trackFirstOpen(): Result<Unit> {
        val firstOpenEvent = Event.createFirstOpen()
        // no access token is sent for this event: the header value is empty
        return restService.logEvent("", firstOpenEvent)
    }

    /**
     * Track engagement time for an activity
     */
    suspend fun trackActivity(token: String, activityName: String, engagementTime: Long) : Result<Unit> {
        val activityEvent = Event.createActivityEngagement(activityName, engagementTime)
        return restService.logEvent(token.toHeader(), activityEvent)
    }

    /**
     * Track activity for Reader
     */
    suspend fun trackReaderActivity(token: String, engagementTime: Long, bookId: String) : Result<Unit> {
        // Same kind of engagement event as trackActivity, but with the fixed reader name and the
        // book id added.
        val activityEvent = Event.createActivityEngagement(readerActivityName, engagementTime, bookId)
        return restService.logEvent(token.toHeader(), activityEvent)
    }

    suspend fun trackBookDownload(token: String, publisher: String, bookName: String, bookId: String) : Result<Unit> {
        val bookDownloadEvent = Event.createBookDownload(publisher, bookName, bookId)
        return restService.logEvent(token.toHeader(), bookDownloadEvent)
    }

    suspend fun trackPageTurn(token: String, bookName: String, bookId: String) : Result<Unit> {
        // publisher is a fictive placeholder
        val pageTurnEvent = Event.createPageTurn(fictivePublisher, bookName, bookId)
        return restService.logEvent(token.toHeader(), pageTurnEvent)
    }

    suspend fun trackBookCompletion(token: String, bookName: String, bookId: String) : Result<Unit> {
        val bookCompletionEvent = Event.createBookCompletion(bookName, bookId)
        return restService.logEvent(token.toHeader(), bookCompletionEvent)
    }

    suspend fun trackBookEndQuestion(token: String, bookId: String, answer: Int) : Result<Unit> {
        // The answer is passed through unchanged as an Int; no range is checked here.
        val bookAnswerEvent = Event.createBookAnswer(bookId, answer)
        return restService.logEvent(token.toHeader(), bookAnswerEvent)
    }

    suspend fun trackNotificationOpen(token: String, notificationTitle: String, notificationBody: String?, bookId: String, timestamp: String) : Result<Unit> {
        // notificationBody may be null and goes to the event factory as is; timestamp is a string
        // the caller has already formatted.
        val notificationEvent = Event.createOpenedNotification(notificationTitle, notificationBody, bookId, timestamp)
        return restService.logEvent(token.toHeader(), notificationEvent)
    }

    /**
     * Get First open Preference
     */
    fun getFirstOpenPreference(): Boolean {
        // Read-only check; it changes nothing, so callers pair it with disableFirstOpen after a
        // successful trackFirstOpen.
        return firstOpenManager.getFirstOpenPreference()
    }

    /**
     * Disable First Open Preference
     */
    fun disableFirstOpen() {
        firstOpenManager.disableFirstOpen()
    }

    // Firebase analytics

    fun fireBaseTrackBookDownload(publisher: String, bookName: String, bookId: String) {
        // The Firebase item id carries the book id, with name and publisher under custom keys,
        // matching the three values the backend download event receives.
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, bookId)
        bundle.putString("book_name", bookName)
        bundle.putString("book_publisher", publisher)
        firebaseAnalytics.logEvent("book_download", bundle)
    }

    fun fireBaseTrackPageTurn(bookName: String, bookId: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, bookId)
        // Uses the same bundle keys as the download event, so both Firebase events describe a book
        // the same way.
        bundle.putString("book_name", bookName)
        // publisher is a fictive placeholder
        bundle.putString("book_publisher", fictivePublisher)
        firebaseAnalytics.logEvent("page_turn", bundle)
    }

}
