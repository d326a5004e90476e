// Stand-in for the Readium toolkit, written from the app's calls.
package org.readium.r2.shared

import android.content.Context

/** An error whose message can be shown to the user as it is. */
open class UserException(private val userMessage: String, cause: Throwable? = null) : Exception(userMessage, cause) {
    @Suppress("UNUSED_PARAMETER")
    fun getUserMessage(context: Context): String = userMessage
}
