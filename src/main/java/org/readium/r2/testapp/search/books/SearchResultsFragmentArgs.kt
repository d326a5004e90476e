/*
 * Holds the search results screen's three navigation arguments (query, language and level) and
 * converts them to and from a Bundle. The values may be null, but each key must be present. A
 * round trip through toBundle and then fromBundle gives back equal arguments.
 */
package org.readium.r2.testapp.search.books

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchResultsFragmentArgs(
    val query: String?,
    val language: String?,
    val level: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Every key is written, even when its value is null, so fromBundle's presence checks pass
        // for arguments built in code.
        result.putString("query", this.query)
        result.putString("language", this.language)
        result.putString("level", this.level)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchResultsFragmentArgs {
            bundle.classLoader = SearchResultsFragmentArgs::class.java.classLoader
            // containsKey only tests that a key is present. A key stored with a null value passes
            // and yields null. The checks run in the order query, language, level, so the
            // exception names the first missing key.
            return if (bundle.containsKey("query")) {
                val query = bundle.getString("query")
                if (bundle.containsKey("language")) {
                    val language = bundle.getString("language")
                    if (bundle.containsKey("level")) {
                        val level = bundle.getString("level")
                        SearchResultsFragmentArgs(
                            query = query,
                            language = language,
                            level = level
                        )
                    } else {
                        throw IllegalArgumentException("Required argument \"level\" is missing and does not have an android:defaultValue")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"language\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"query\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
