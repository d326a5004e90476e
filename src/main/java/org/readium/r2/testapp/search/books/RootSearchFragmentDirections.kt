/*
 * Builds the navigation actions that leave the root search screen. A private data class holds
 * query, language and level and packs them into a Bundle for the create_search_for action. The
 * companion creates it and passes logout on to the shared search navigation graph.
 */
package org.readium.r2.testapp.search.books

import android.os.Bundle
import androidx.navigation.NavDirections
import org.readium.r2.testapp.R
import org.readium.r2.testapp.SearchNavigationDirections

class RootSearchFragmentDirections private constructor() {
  private data class CreateSearchFor(
    val query: String?,
    val language: String?,
    val level: String?
  ) : NavDirections {
    override val actionId: Int = R.id.create_search_for

    /**
     * A new Bundle is built on each read, and null arguments are stored as null under their keys.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("query", this.query)
      result.putString("language", this.language)
      result.putString("level", this.level)
      return result
    }
  }

  companion object {
    fun createSearchFor(
      query: String?,
      language: String?,
      level: String?
    ): NavDirections = CreateSearchFor(query, language, level)

    public fun searchNavToLogout(): NavDirections = SearchNavigationDirections.searchNavToLogout()
  }
}
