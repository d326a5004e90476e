/*
 * Holds the one required navigation argument, bookDbId, and converts it to and from a Bundle under
 * the key "bookDbId".
 */
package org.readium.r2.testapp.library

import android.os.Bundle
import androidx.navigation.NavArgs

data class BookOptionsBottomSheetArgs(
    val bookDbId: Long
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("bookDbId", this.bookDbId)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BookOptionsBottomSheetArgs {
            bundle.classLoader = BookOptionsBottomSheetArgs::class.java.classLoader
            val __bookDbId: Long
            // The key is checked first because getLong returns 0 for a missing key; a missing id
            // throws IllegalArgumentException instead of turning into book 0.
            if (bundle.containsKey("bookDbId")) {
                __bookDbId = bundle.getLong("bookDbId")
            } else {
                throw IllegalArgumentException("Required argument \"bookDbId\" is missing and does not have an android:defaultValue")
            }
            return BookOptionsBottomSheetArgs(
                __bookDbId
            )
        }
    }
}
