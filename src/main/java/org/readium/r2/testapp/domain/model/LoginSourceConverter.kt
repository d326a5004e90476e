/*
 * Lets Room store LoginSource values as their constant names and read them back.
 */
package org.readium.r2.testapp.domain.model

import androidx.room.TypeConverter

class LoginSourceConverter {

    @TypeConverter
    fun toLoginSource(sourceName: String): LoginSource {
        // valueOf throws IllegalArgumentException for a stored name matching no constant.
        return LoginSource.valueOf(sourceName)
    }

    @TypeConverter
    fun fromLoginSource(loginSource: LoginSource): String {
        return loginSource.name
    }
}
