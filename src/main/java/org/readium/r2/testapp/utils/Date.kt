/*
 * Date string helpers: transformDate reparses text from one SimpleDateFormat pattern into another,
 * and getUTCTimestamp builds the current UTC time as text.
 */
package org.readium.r2.testapp.utils

import android.os.Build
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

fun transformDate(time: String?, inputPattern: String , outputPattern: String): String? {
    if (time == null)
        return null
    val sdf = SimpleDateFormat(inputPattern)
    val outputFormat = SimpleDateFormat(outputPattern)
    var date: Date? = null
    // A parse failure is printed and leaves date null, so bad input returns null just as a null
    // time does.
    try {
        date = sdf.parse(time)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return date?.let { outputFormat.format(it) }
}

fun getUTCTimestamp(): String {
    // java.time.Instant exists only from API 26, so older devices use Joda-Time. Both ISO strings
    // then lose the T separator and the trailing Z.
    return if (Build.VERSION.SDK_INT >= 26) {
        Instant.now().toString()
    }else {
        DateTime(DateTimeZone.UTC).toString()
    }.replace("T"," ").replace("Z","")
}
