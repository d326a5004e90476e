package org.readium.r2.testapp.utils.extensions

import android.util.Patterns
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.format.DateTimeFormat

private const val SHARE_URL_BASE = "https://library.example/books/"
private const val PROFILE_DATE_PATTERN = "dd/MM/yyyy"

/** The value of an Authorization or Auth-token header for an access token; none gives an empty value. */
fun String?.toHeader(): String = if (this == null) "" else "Bearer $this"

/** The book id at the end of a publication identifier, e.g. "urn:book:42" or ".../books/42" give "42". */
val String.id: String?
    get() = substringAfterLast('/').substringAfterLast(':').ifEmpty { null }

/** The link that opens the book of this publication identifier in the app. */
fun String.getShareUrl(): String = SHARE_URL_BASE + id.orEmpty()

fun String.containsSpecialCharacters(): Boolean = contains(Regex("[^\\p{L}\\p{M}\\s'.-]"))

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.removeWhitespaces(): String = filterNot { it.isWhitespace() }

private fun String.toProfileDate(): Date? = try {
    SimpleDateFormat(PROFILE_DATE_PATTERN, Locale.US).apply { isLenient = false }.parse(this)
} catch (e: ParseException) {
    null
}

/** A profile date, dd/MM/yyyy. */
fun String.isValidDate(): Boolean = toProfileDate() != null

fun String.isFuture(): Boolean = toProfileDate()?.after(Date()) ?: false

/** The sponsor image's Start-Date and End-Date headers are "yyyy-MM-dd HH:mm:ss" dates, as the splash use case parses them. */
fun String?.isValidSponsorImageDate(): Boolean = this != null && try {
    DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseDateTime(this)
    true
} catch (e: IllegalArgumentException) {
    false
}

/** A version such as "2.3.0". */
fun isValidApplicationVersion(version: String): Boolean = version.matches(Regex("\\d+(\\.\\d+)*"))
