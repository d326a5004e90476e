/*
 * Room access to highlights, read per book as a Flow, or singly by id with null when absent.
 * Inserts ignore key conflicts, so Room returns -1 and keeps the stored row. Style, tint and
 * annotation are edited in place by id.
 */
package org.readium.r2.testapp.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import org.readium.r2.testapp.domain.model.Highlight

@Dao
interface HighlightDao {
    @Query("SELECT * FROM highlights WHERE book_id = :bookId")
    fun getHighlightsForBook(bookId: Long): Flow<List<Highlight>>

    @Query("SELECT * FROM highlights WHERE id = :highlightId")
    suspend fun getHighlightById(highlightId: Long): Highlight?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertHighlight(highlight: Highlight): Long

    @Query("DELETE FROM highlights WHERE id = :id")
    suspend fun deleteHighlight(id: Long)

    /**
     * Style is written through HighlightStyleConverter, which is registered on LocalDatabase.
     */
    @Query("UPDATE highlights SET style = :style, tint = :tint WHERE id = :id")
    suspend fun updateHighlightStyle(id: Long, style: Highlight.Style, tint: Int)

    @Query("UPDATE highlights SET annotation = :annotation WHERE id = :id")
    suspend fun updateHighlightAnnotation(id: Long, annotation: String)
}
