/*
 * Defines the keys of a notification payload and turns that payload into a pending intent that
 * opens the book detail screen inside FeedActivity. Incoming intents are read through
 * getDeepLinkExtras, which returns the nested bundle where the deep link stored its extras. The
 * book ID must be a parseable integer, or no pending intent is made.
 */
package org.readium.r2.testapp.opds

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.navigation.NavDeepLinkBuilder

import org.readium.r2.testapp.R

import timber.log.Timber

/**
 * Explicit link creators
 */

// Notification fields
const val NOTIFICATION_TITLE_KEY = "title"

const val NOTIFICATION_BODY_KEY = "message"
const val NOTIFICATION_BOOK_ID_KEY =
    "book_id"
/**
 * Key under which the Navigation component stores deep-link extras inside the launching intent.
 */
const val DEEP_LINK_BUNDLE_KEY = "android-support-nav:controller:deepLinkExtras"

fun Bundle.getNotificationTitle() = getString(NOTIFICATION_TITLE_KEY)
fun Bundle.getNotificationBody() = getString(NOTIFICATION_BODY_KEY)
fun Bundle.getNotificationBookId() = getString(NOTIFICATION_BOOK_ID_KEY)

/**
 * Returns null when the intent has no extras, lacks the key, or holds a non-Bundle value under it.
 */
fun Intent.getDeepLinkExtras(): Bundle? {
    extras ?: return null
    if (!hasExtra(DEEP_LINK_BUNDLE_KEY)) return null
    return extras?.get(DEEP_LINK_BUNDLE_KEY) as? Bundle
}

fun getBookDetailExplicitLink(context: Context, rawData: Bundle): PendingIntent? {
    // A payload without a usable book ID produces no pending intent at all.
    val bundle = prepareBundle(rawData) ?: return null

    return NavDeepLinkBuilder(context)
        .setGraph(R.navigation.feed_navigation)
        .setDestination(R.id.bookDetailFragment)
        .setArguments(bundle)
        .setComponentName(FeedActivity::class.java)
        .createPendingIntent()
}

private fun prepareBundle(data: Bundle): Bundle? {
    val bookId = getBookIdFromData(data) ?: return null
    val bundle = BookDetailFragmentArgs(bookId).toBundle()
    // Raw payload entries are added after the navigation argument, so a payload key with the same
    // name as that argument overwrites it.
    bundle.putAll(data)
    return bundle
}

private fun getBookIdFromData(data: Bundle): Int? {
    val stringId = data.getString(NOTIFICATION_BOOK_ID_KEY) ?: return null
    return try {
        // A book ID of "42" becomes 42, while "abc" is logged and gives null.
        stringId.toInt()
    } catch (e: NumberFormatException) {
        Timber.e("Book id couldn't be converted to number")
        null
    }
}

/**
 * Copies each map entry in as a string extra, for example a notification's string data map.
 */
fun Map<String, String>.toBundle(): Bundle {
    val bundle = Bundle()
    this.forEach {
        bundle.putString(it.key, it.value)
    }
    return bundle
}
