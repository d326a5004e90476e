package org.readium.r2.testapp.utils.extensions

import android.content.Context
import java.util.Locale
import org.readium.r2.testapp.R

private val levelCodeArrays = intArrayOf(R.array.level_one, R.array.level_two, R.array.level_three, R.array.level_four)

/** The display name of a book level code such as "2" or "2B"; an unknown code is shown as it is. */
fun String.mapNumericLevelToDisplayLevel(context: Context): String {
    val names = context.resources.getStringArray(R.array.level_names)
    val index = levelCodeArrays.indexOfFirst { context.resources.getStringArray(it).contains(this) }
    return names.getOrNull(index) ?: this
}

/** The level code of a level's display name: its position in level_names, counted from 1. */
fun mapDisplayLevelToNumericLevel(level: String, context: Context): String {
    val index = context.resources.getStringArray(R.array.level_names).indexOf(level)
    return if (index < 0) level else (index + 1).toString()
}

/** The stored ", "-joined language codes, as the languages' names. */
fun formatLanguages(languages: String): String =
    languages.split(",").map { it.trim() }.filter { it.isNotEmpty() }.toFormattedLanguageString()

fun List<String>.toFormattedLanguageString(): String =
    joinToString(Constants.DISPLAY_SEPARATOR) { code ->
        Locale(code).getDisplayLanguage(Locale.getDefault()).ifEmpty { code }
    }
