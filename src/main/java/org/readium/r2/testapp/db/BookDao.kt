/*
 * Room access to the Books table, where every library query is scoped by owner. getOwnedBooks
 * picks one of three owner-filtered queries by sort order and returns a Flow that re-emits on
 * table changes. Reading progress is stored as a JSON string per book id, written by
 * saveProgression and read back raw by currentLocator.
 */
package org.readium.r2.testapp.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import org.readium.r2.testapp.repositories.userpreferences.SortOrder

@Dao
interface BookDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(book: BookDbModel): Long

    @Query("SELECT * FROM ${BookDbModel.BOOKS_TABLE_NAME} ORDER BY ${BookDbModel.TITLE}")
    fun list(): LiveData<List<BookDbModel>>

    /**
     * The when is exhaustive over SortOrder, so adding a sort value stops compilation until it
     * gets a branch and a query.
     */
    fun getOwnedBooks(owner: String, sortOrder: SortOrder):
            Flow<List<BookDbModel>> {
        return when (sortOrder) {
            SortOrder.BY_TITLE -> {
                ownedBooksOrderedByTitleFlow(owner)
            }
            SortOrder.BY_AUTHOR -> {
                ownedBooksOrderedByAuthorFlow(owner)
            }
            SortOrder.BY_DATE_NEWEST -> {
                ownedBooksOrderedByDateNewestFlow(owner)
            }
        }
    }

    @Query("SELECT * FROM ${BookDbModel.BOOKS_TABLE_NAME} WHERE ${BookDbModel.OWNER}=:owner  ORDER BY ${BookDbModel.TITLE}")
    fun ownedBooksOrderedByTitleFlow(owner: String): Flow<List<BookDbModel>>

    @Query("SELECT * FROM ${BookDbModel.BOOKS_TABLE_NAME} WHERE ${BookDbModel.OWNER}=:owner" +
            " ORDER BY ${BookDbModel.AUTHOR}")
    fun ownedBooksOrderedByAuthorFlow(owner: String): Flow<List<BookDbModel>>

    /**
     * desc puts the largest creation timestamp first, so a book added later is listed before one
     * added earlier.
     */
    @Query("SELECT * FROM ${BookDbModel.BOOKS_TABLE_NAME} WHERE ${BookDbModel.OWNER}=:owner" +
            " ORDER BY ${BookDbModel.CREATION_DATE} desc")
    fun ownedBooksOrderedByDateNewestFlow(owner: String): Flow<List<BookDbModel>>

    @Query("SELECT exists(SELECT * FROM ${BookDbModel.BOOKS_TABLE_NAME} WHERE ${BookDbModel.OWNER}= :owner)")
    fun areBooksOwned(owner: String) : Flow<Boolean>

    @Query("SELECT * FROM ${BookDbModel.BOOKS_TABLE_NAME} WHERE ${BookDbModel.ID}= :id")
    suspend fun getBookById(id:Long): BookDbModel

    @Query("UPDATE ${BookDbModel.BOOKS_TABLE_NAME} SET ${BookDbModel.PROGRESSION} = :progression WHERE ${BookDbModel.ID} = :bookId")
    suspend fun saveProgression(bookId: Long, progression: String)

    /**
     * Returns the raw string, or null when none was saved; BookDbModel.currentLocator parses the
     * same column into a Locator.
     */
    @Query("SELECT ${BookDbModel.PROGRESSION} FROM ${BookDbModel.BOOKS_TABLE_NAME} WHERE ${BookDbModel.ID} = :id ")
    suspend fun currentLocator(id: Long): String?

    @Query("SELECT COUNT(*) FROM ${BookDbModel.BOOKS_TABLE_NAME} WHERE ${BookDbModel.OWNER}=:owner")
    fun ownedBooksCount(owner: String):Flow<Int>

    @Delete
    suspend fun delete(book: BookDbModel)

    /**
     * Matching on owner as well means a book with this identifier held by another account is not
     * returned.
     */
    @Query("SELECT * FROM ${BookDbModel.BOOKS_TABLE_NAME} WHERE ${BookDbModel.OWNER} = :owner AND ${BookDbModel.IDENTIFIER} = :identifier" )
    fun getExistingBook(owner: String, identifier: String): Flow<BookDbModel>

    @Query("DELETE FROM ${BookDbModel.BOOKS_TABLE_NAME} WHERE ${BookDbModel.ID} = :id")
    suspend fun deleteBook(id: Long)
}
