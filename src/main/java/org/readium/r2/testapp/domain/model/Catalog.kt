package org.readium.r2.testapp.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A catalog group of the root feed: its title and the href of its own feed.
 */
@Parcelize
data class Catalog(
    val title: String,
    val href: String
) : Parcelable
