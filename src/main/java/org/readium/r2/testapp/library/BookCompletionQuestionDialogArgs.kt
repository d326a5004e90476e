/*
 * Carries the dialog's single navigation argument, bookOpdsId, to and from a Bundle under the key
 * "bookOpdsId". toBundle writes it and fromBundle reads it back; both must use the same key for
 * the value to round-trip.
 */
package org.readium.r2.testapp.library

import android.os.Bundle
import androidx.navigation.NavArgs

data class BookCompletionQuestionDialogArgs constructor(
        val bookOpdsId: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("bookOpdsId", this.bookOpdsId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookCompletionQuestionDialogArgs {
            var __bookOpdsId : String?
            bundle.setClassLoader(BookCompletionQuestionDialogArgs::class.java.classLoader)
            // A missing key and a stored null both throw IllegalArgumentException, so every
            // instance returned holds a non-null id.
            if (bundle.containsKey("bookOpdsId")) {
                __bookOpdsId = bundle.getString("bookOpdsId")
                if (__bookOpdsId == null) {
                    throw IllegalArgumentException("Argument \"bookOpdsId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bookOpdsId\" is missing and does not have an android:defaultValue")
            }
            return BookCompletionQuestionDialogArgs(__bookOpdsId)
        }
    }
}
