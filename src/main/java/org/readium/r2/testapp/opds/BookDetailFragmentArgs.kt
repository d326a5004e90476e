package org.readium.r2.testapp.opds

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * A bookId of -1 means no shared book id was passed; the publication is then in the arguments.
 */
data class BookDetailFragmentArgs(
    val bookId: Int = -1
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("bookId", this.bookId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookDetailFragmentArgs {
            bundle.classLoader = BookDetailFragmentArgs::class.java.classLoader
            val __bookId: Int = if (bundle.containsKey("bookId")) bundle.getInt("bookId") else -1
            return BookDetailFragmentArgs(__bookId)
        }
    }
}
