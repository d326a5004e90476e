/*
 * Holds the single required Long navigation argument, bookDbId, and copies it to and from a Bundle
 * under the "bookDbId" key.
 */
package org.readium.r2.testapp.library

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReturnDialogArgs(
    val bookDbId: Long
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("bookDbId", this.bookDbId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReturnDialogArgs {
            bundle.setClassLoader(ReturnDialogArgs::class.java.classLoader)
            // The key is checked first because getLong on an absent key would quietly return 0
            // instead of failing.
            return if (bundle.containsKey("bookDbId")) {
                val bookDbId = bundle.getLong("bookDbId")
                ReturnDialogArgs(bookDbId)
            } else {
                throw IllegalArgumentException("Required argument \"bookDbId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
