/*
 * Keeps the signed-in account and its family as reactive flows over a Room database, with the
 * current username held in a preferences DataStore. The username flow drives currentAccount, which
 * in turn drives the children and parent lookups, so changing or clearing the username re-queries
 * all three. Write methods go straight to the DAO; the current-user updates first read the
 * username once and do nothing when none is stored. The parent's children can also be synced from
 * a fetched list, with deletes, updates and inserts applied in one transaction.
 */
package org.readium.r2.testapp.repositories.account

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.room.withTransaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.readium.r2.testapp.db.AccountDao
import org.readium.r2.testapp.db.LocalDatabase
import org.readium.r2.testapp.domain.model.AccountDbModel
import org.readium.r2.testapp.usermanagement.models.Child
import org.readium.r2.testapp.utils.SingletonHolder

/**
 * the name of [DataStore] that stores the username of current User
 */
private const val CURRENT_USER_DATA_STORE_NAME = "current_username_store"
const val PREFERENCE_FILE_NAME = "AccountAndTokenSharedPreferences"

/**
 * a [DataStore] that stores the username of current User
 */
val Context.currentUsernameStorage: DataStore<Preferences> by preferencesDataStore(
    CURRENT_USER_DATA_STORE_NAME
)

/**
 * The constructor is private; instances come from the companion, which hands ::AccountProvider to
 * SingletonHolder.
 */
class AccountProvider  private constructor(context: Context) {

    private val database : LocalDatabase = LocalDatabase.getInstance(context)
    private val accountDao : AccountDao = database.accountDao()
    private val currentUsernameProvider = CurrentUsernameProvider(context.applicationContext.currentUsernameStorage)
    private val currentUsername = currentUsernameProvider.currentUsername
    // flatMapLatest drops the previous account query whenever the username changes; a null
    // username emits null instead of querying.
    val currentAccount = currentUsername.flatMapLatest { username ->
        username?.let { accountDao.getAccount(it) } ?: flowOf(null)
    }
    // Children of the current account's family: the parent's children, or the own ones for a parent
    val childrenList = currentAccount.flatMapLatest {
        if (it == null) flowOf(arrayListOf())
        else accountDao.getChildren(it.parentId ?: it.username)
    }
    // An account without parentId is treated as the parent, so for parent "alice" this emits
    // alice's own record.
    val parent = currentAccount.flatMapLatest {
        if (it == null) flowOf(null)
        else accountDao.getAccount(it.parentId ?: it.username)
    }

    suspend fun changeCurrentUser(username: String) {
        currentUsernameProvider.updateCurrentUsername(username)
    }

    suspend fun clearCurrentUser() {
        currentUsernameProvider.clearPreferences()
    }

    fun getAccount(username: String) : Flow<AccountDbModel> {
       // The !! makes collection throw if the DAO emits null, so callers must pass a username that
       // has a stored row.
       return accountDao.getAccount(username).map { it!! }
    }

    suspend fun saveAccount(accountDbModel: AccountDbModel) {
        // Saves by username: an existing row is updated, otherwise a new one is inserted.
        if(accountDao.accountExists(accountDbModel.username)) {
            accountDao.updateAccount(accountDbModel)
        } else {
            accountDao.insertAccount(accountDbModel)
        }
    }

    suspend fun updateAccount(account: AccountDbModel) {
        accountDao.updateAccount(account)
    }

    suspend fun removeAccount(accountDbModel: AccountDbModel) {
        accountDao.deleteAccount(accountDbModel)
    }

    suspend fun editAccountData(username: String, name: String, phoneNumber: String?, dateOfBirth: String?, gender: String, language: String?) {
        accountDao.editAccountData(username, name, phoneNumber, dateOfBirth, gender, language)
    }

    suspend fun updateUserState(newUserState: String) {
        // Only the states "active" and "unverified" are written; any other value returns without a
        // change.
        if (newUserState != "active" && newUserState != "unverified") return
        // Reads the current username once; when no user is stored the call is a no-op.
        val user = currentUsername.first() ?: return
        accountDao.updateUserState(user, newUserState)
    }

    suspend fun updateUserReferral(isReferred: Boolean) {
        val user = currentUsername.first() ?: return
        accountDao.updateUserReferral(user, isReferred)
    }

    suspend fun updateChildrenCache(parentUsername: String, children: List<Child>) {
        // The parent must already be cached, otherwise the !! throws before anything is written.
        val parent = accountDao.getAccount(parentUsername).first()!!
        val childrenIds = children.map { it.username }
        val allCachedChildren = accountDao.getChildrenUsernames(parentUsername)
        // Cached children missing from the fetched list are removed, e.g. cached [a, b] and
        // fetched [b, c] deletes a, updates b and adds c.
        val childrenIdsToDelete = allCachedChildren.filter { it !in childrenIds }
        val mappedChildren = children.map {
            // Each child takes its language, state and login source from the parent, its password
            // is set to its username, and "nabu_avatars_00" is used when no avatar is given.
            AccountDbModel(
                username = it.username,
                password = it.username,
                name = it.name,
                parentId = parent.username,
                language = parent.language,
                userState = parent.userState,
                loginSource = parent.loginSource,
                avatarResName = it.avatar ?: "nabu_avatars_00",
                age = it.age,
                gender = it.gender
            )
        }
        val childrenToUpdate = mappedChildren.filter { it.username in allCachedChildren }
        val childrenToAdd = mappedChildren.filter { it.username !in allCachedChildren }

        // The delete, update and insert run in one transaction, so either all three apply or none
        // do.
        database.withTransaction {
            accountDao.deleteChildren(parentUsername, childrenIdsToDelete)
            accountDao.updateAccounts(childrenToUpdate)
            accountDao.insertAccounts(childrenToAdd)
        }
    }

    companion object: SingletonHolder<AccountProvider, Context>(::AccountProvider) {}
}
