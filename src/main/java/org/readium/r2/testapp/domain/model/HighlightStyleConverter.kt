/*
 * Room stores each highlight style as the text name of its enum constant and reads it back.
 */
package org.readium.r2.testapp.domain.model

import androidx.room.TypeConverter

class HighlightStyleConverter {

    @TypeConverter
    fun toStyle(styleName: String): Highlight.Style {
        // A stored name that matches no constant, e.g. after a rename, throws
        // IllegalArgumentException.
        return Highlight.Style.valueOf(styleName)
    }

    @TypeConverter
    fun fromStyle(style: Highlight.Style): String {
        return style.name
    }
}
