/*
 * Room access to the accounts table, in which a child account points to its parent's username
 * through the parent-id column. Whole-entity inserts replace a row on a key conflict, while
 * whole-entity updates ignore conflicts. The hand-written UPDATE queries change only the named
 * columns of the row matching one username. Single-account and children reads return Flows that
 * emit again whenever the table changes, whereas existence and username lookups are one-shot
 * suspend calls.
 */
package org.readium.r2.testapp.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import org.readium.r2.testapp.domain.model.AccountDbModel

@Dao
interface AccountDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAccount(account: AccountDbModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAccounts(accounts: List<AccountDbModel>)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun updateAccount(account: AccountDbModel)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun updateAccounts(accounts: List<AccountDbModel>)

    @Delete
    suspend fun deleteAccount(account: AccountDbModel)

    /**
     * Deletes only rows whose username is in the list and whose parent is the given username, so a
     * listed name under another parent is kept; an empty list deletes nothing.
     */
    @Query("DELETE FROM ${AccountDbModel.ACCOUNTS_TABLE_NAME} WHERE ${AccountDbModel.USERNAME} IN (:userNamesToDelete) AND ${AccountDbModel.PARENT_ID}= :parentUsername ")
    suspend fun deleteChildren(parentUsername: String,userNamesToDelete:List<String>)

    /**
     * Overwrites all five profile columns together; a null phone, birth date or language writes
     * NULL instead of keeping the stored value.
     */
    @Query("UPDATE ${AccountDbModel.ACCOUNTS_TABLE_NAME} SET " +
            " ${AccountDbModel.NAME} = :name," +
            " ${AccountDbModel.PHONE} = :phoneNumber," +
            " ${AccountDbModel.DATE_OF_BIRTH} = :dateOfBirth," +
            " ${AccountDbModel.GENDER} = :gender," +
            " ${AccountDbModel.LANGUAGE} = :language" +
            " WHERE ${AccountDbModel.USERNAME} = :username")
    suspend fun editAccountData(username: String, name: String, phoneNumber: String? ,
                                dateOfBirth: String?, gender:String,language:String?)

    @Query("UPDATE ${AccountDbModel.ACCOUNTS_TABLE_NAME} SET" +
            " ${AccountDbModel.IS_REFERRED} = :isReferred" +
            " WHERE ${AccountDbModel.USERNAME} = :username")
    suspend fun updateUserReferral(username: String, isReferred: Boolean)

    @Query("UPDATE ${AccountDbModel.ACCOUNTS_TABLE_NAME} SET " +
            " ${AccountDbModel.USER_STATE} = :newUserState" +
            " WHERE ${AccountDbModel.USERNAME} = :username")
    suspend fun updateUserState(username: String, newUserState:String)

    /**
     * Emits null while no row has this username, and emits the row again once it is inserted.
     */
    @Query("SELECT * FROM ${AccountDbModel.ACCOUNTS_TABLE_NAME} WHERE ${AccountDbModel.USERNAME} = :username")
    fun getAccount(username: String): Flow<AccountDbModel?>

    @Query("SELECT * FROM ${AccountDbModel.ACCOUNTS_TABLE_NAME} WHERE ${AccountDbModel.PARENT_ID} = :parentUsername")
    fun getChildren(parentUsername: String): Flow<List<AccountDbModel>>

    @Query("SELECT exists(SELECT * FROM ${AccountDbModel.ACCOUNTS_TABLE_NAME} WHERE ${AccountDbModel.USERNAME} = :username)")
    suspend fun accountExists(username: String) : Boolean

    @Query("SELECT ${AccountDbModel.USERNAME} FROM ${AccountDbModel.ACCOUNTS_TABLE_NAME} WHERE ${AccountDbModel.PARENT_ID}=:parentUsername")
    suspend fun getChildrenUsernames(parentUsername:String) : List<String>
}
