/*
 * Declares a Room entity for a saved reading position: the book it belongs to, the resource it
 * points into and the location within it. Column names are kept as constants in the companion
 * object, so the annotation and any query use the same strings.
 */
package org.readium.r2.testapp.domain.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import org.readium.r2.testapp.db.BookDbModel

/**
 * The columns match the Bookmarks table created by MIGRATION_4_5. Bookmarks are deleted with their
 * book, and a book has at most one bookmark per location.
 */
@Entity(
    tableName = Bookmark.BOOKMARKS_TABLE_NAME,
    foreignKeys = [
        ForeignKey(
            entity = BookDbModel::class,
            parentColumns = [BookDbModel.ID],
            childColumns = [Bookmark.BOOK_ID],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = [Bookmark.BOOK_ID, Bookmark.LOCATION], unique = true)]
)
/**
 * A null id on insert leaves key assignment to SQLite, since the key is not autoGenerate. A second
 * row with the same bookId and location is rejected by the unique index.
 */
data class Bookmark(
    @PrimaryKey
    @ColumnInfo(name = ID)
    var id: Long? = null,
    @ColumnInfo(name = CREATION_DATE, defaultValue = "CURRENT_TIMESTAMP")
    var creationDate: Long? = null,
    @ColumnInfo(name = BOOK_ID)
    val bookId: Long,
    @ColumnInfo(name = PUBLICATION_ID)
    val publicationId: String,
    @ColumnInfo(name = RESOURCE_INDEX)
    val resourceIndex: Long,
    @ColumnInfo(name = RESOURCE_HREF)
    val resourceHref: String,
    @ColumnInfo(name = RESOURCE_TYPE)
    val resourceType: String,
    @ColumnInfo(name = RESOURCE_TITLE)
    val resourceTitle: String,
    @ColumnInfo(name = LOCATION)
    val location: String,
    @ColumnInfo(name = LOCATOR_TEXT)
    val locatorText: String
) {
    companion object {
        const val BOOKMARKS_TABLE_NAME = "Bookmarks"
        const val ID = "id"
        const val CREATION_DATE = "creation_date"
        const val BOOK_ID = "book_id"
        const val PUBLICATION_ID = "publication_id"
        const val RESOURCE_INDEX = "resource_index"
        const val RESOURCE_HREF = "resource_href"
        const val RESOURCE_TYPE = "resource_type"
        const val RESOURCE_TITLE = "resource_title"
        const val LOCATION = "location"
        const val LOCATOR_TEXT = "locator_text"
    }
}
