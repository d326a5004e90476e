/*
 * Room entity for one stored book per row, whose column names come from the companion constants
 * that the DAO query strings also use. The id is generated by SQLite on insert, while creation
 * defaults to the construction time in epoch milliseconds. Helper methods derive a file name or
 * URI from href and turn the saved progression JSON back into a Locator.
 */
package org.readium.r2.testapp.db

import android.net.Uri
import android.os.Build
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.net.URI
import java.net.URISyntaxException
import java.nio.file.Paths
import org.joda.time.DateTime
import org.json.JSONObject
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.util.mediatype.MediaType

@Entity(
    tableName = BookDbModel.BOOKS_TABLE_NAME
)

/**
 * id is declared in the body, so equals, hashCode and copy ignore it, and a copy starts with id 0.
 */
data class BookDbModel(

    @ColumnInfo(name = CREATION_DATE)
    var creation: Long = DateTime().toDate().time,

    @ColumnInfo(name = OWNER)
    var owner: String,

    @ColumnInfo(name = HREF)
    var href: String,

    @ColumnInfo(name = TITLE)
    var title: String,

    @ColumnInfo(name = AUTHOR)
    var author: String? = null,

    @ColumnInfo(name = IDENTIFIER)
    var identifier: String,

    @ColumnInfo(name = COVER)
    var cover: String? = null,

    @ColumnInfo(name = PROGRESSION)
    var progression: String? = null,

    @ColumnInfo(name = EXTENSION)
    val extension: String,

    @ColumnInfo(name = LEVEL)
    val level: String? = null,

    @ColumnInfo(name = LANGUAGE, defaultValue = "")
    val language: String = "",

) {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = ID)
    var id: Long = 0

    suspend fun mediaType(): MediaType? {
        return MediaType.of(extension)
    }

    /**
     * A href with a scheme, such as content or file, yields its last URI path segment; a plain
     * path like /books/a.epub yields a.epub, through Paths on API 26 and later. URI(href) throws
     * on malformed input such as unescaped spaces.
     */
    @Throws(URISyntaxException::class)
    fun getFileName(): String? {
        val url = URI(href)

        return if (!url.scheme.isNullOrEmpty() && url.isAbsolute) {
            Uri.parse(href).lastPathSegment

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Paths.get(href).fileName.toString()

            } else {
                Uri.parse(href).lastPathSegment
            }
        }
    }

    @Throws(URISyntaxException::class)
     fun getUrl(): URI? {
        val url = URI(href)
        return if (url.isAbsolute && url.scheme.isNullOrEmpty()) {
            null
        }else{
            url
        }
    }

    /**
     * Null when no progression has been saved; a malformed string makes JSONObject throw.
     */
    val currentLocator: Locator?
        get() {
            @Suppress("NAME_SHADOWING") val progression = progression ?: return null
            return Locator.fromJSON(JSONObject(progression))
        }

    companion object {
        const val BOOKS_TABLE_NAME = "Books"
        const val ID = "id"
        const val CREATION_DATE = "creationDate"
        const val OWNER = "owner"
        const val TITLE = "title"
        const val AUTHOR = "author"
        const val HREF = "href"
        const val IDENTIFIER = "identifier"
        const val COVER = "cover"
        const val PROGRESSION = "progression"
        const val EXTENSION = "extension"
        const val LEVEL = "level"
        const val LANGUAGE = "language"
    }
}
