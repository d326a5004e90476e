/*
 * Room access to the bookmarks of a single book, read oldest first as LiveData; inserting at a
 * book and location that is already bookmarked replaces the old row through the unique index from
 * MIGRATION_4_5.
 */
package org.readium.r2.testapp.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import org.readium.r2.testapp.domain.model.Bookmark

@Dao
interface BookmarkDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBookmark(bookmark: Bookmark): Long

    @Transaction
    @Query("SELECT * FROM bookmarks WHERE book_id = :bookId ORDER BY creation_date")
    fun getBookmarksForBook(bookId: Long): LiveData<List<Bookmark>>

    @Query("DELETE FROM bookmarks WHERE id = :id")
    suspend fun deleteBookmark(id: Long)
}
