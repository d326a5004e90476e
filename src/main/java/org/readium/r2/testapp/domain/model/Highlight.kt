/*
 * Declares a Room entity for a highlight or underline in a book. It stores the book it belongs to,
 * the resource href and type, its position as total progression plus serialized locations, the
 * selected text and an annotation. Column names live in the companion object and are shared with
 * the annotation.
 */
package org.readium.r2.testapp.domain.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import org.readium.r2.testapp.db.BookDbModel

/**
 * The columns match the Highlights table created by MIGRATION_4_5. Highlights are deleted with
 * their book. The style is stored by HighlightStyleConverter.
 */
@Entity(
    tableName = Highlight.HIGHLIGHTS_TABLE_NAME,
    foreignKeys = [
        ForeignKey(
            entity = BookDbModel::class,
            parentColumns = [BookDbModel.ID],
            childColumns = [Highlight.BOOK_ID],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = [Highlight.BOOK_ID])]
)
/**
 * An id of 0 marks a new row: with autoGenerate, Room treats 0 as unset and lets SQLite assign the
 * key on insert. Many highlights can share a book, since the book_id index is not unique.
 */
data class Highlight(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = ID)
    var id: Long = 0,
    @ColumnInfo(name = CREATION_DATE, defaultValue = "CURRENT_TIMESTAMP")
    var creationDate: Long? = null,
    @ColumnInfo(name = BOOK_ID)
    val bookId: Long,
    @ColumnInfo(name = STYLE)
    var style: Style,
    @ColumnInfo(name = TINT, defaultValue = "0")
    var tint: Int = 0,
    @ColumnInfo(name = HREF)
    var href: String,
    @ColumnInfo(name = TYPE)
    var type: String,
    @ColumnInfo(name = TITLE, defaultValue = "NULL")
    var title: String? = null,
    @ColumnInfo(name = TOTAL_PROGRESSION, defaultValue = "0")
    var totalProgression: Double = 0.0,
    @ColumnInfo(name = LOCATIONS, defaultValue = "{}")
    var locations: String = "{}",
    @ColumnInfo(name = TEXT, defaultValue = "{}")
    var text: String = "{}",
    @ColumnInfo(name = ANNOTATION, defaultValue = "")
    var annotation: String = ""
) {
    /**
     * Stored by name in the style column.
     */
    enum class Style {
        /**
         * Renaming or removing a constant breaks reading stored rows, because
         * HighlightStyleConverter looks names up with valueOf.
         */
        HIGHLIGHT,
        UNDERLINE,
    }

    companion object {
        const val HIGHLIGHTS_TABLE_NAME = "Highlights"
        const val ID = "id"
        const val CREATION_DATE = "creation_date"
        const val BOOK_ID = "book_id"
        const val STYLE = "style"
        const val TINT = "tint"
        const val HREF = "href"
        const val TYPE = "type"
        const val TITLE = "title"
        const val TOTAL_PROGRESSION = "total_progression"
        const val LOCATIONS = "locations"
        const val TEXT = "text"
        const val ANNOTATION = "annotation"
    }
}
