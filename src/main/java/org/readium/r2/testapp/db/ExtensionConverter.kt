/*
 * Stores Publication.EXTENSION values by their constant name and reads them back; an unrecognized
 * stored name makes valueOf throw IllegalArgumentException.
 */
package org.readium.r2.testapp.db

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import org.readium.r2.shared.publication.Publication

@ProvidedTypeConverter
class ExtensionConverter {
    @TypeConverter
    fun toExtension(value: String): Publication.EXTENSION = Publication.EXTENSION.valueOf(value)

    @TypeConverter
    fun fromExtension(value: Publication.EXTENSION): String = value.name
}
