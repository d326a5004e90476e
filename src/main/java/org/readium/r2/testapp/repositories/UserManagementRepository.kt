/*
 * Joins two sources of user data: remote calls to UserManagementApi that take a raw access token
 * and turn it into a header with toHeader, and a local account cache behind AccountProvider.
 * Remote methods return the service result unchanged. Cache methods read the current value of an
 * account Flow with first(), build a new AccountDbModel from it, and write it back. Nothing here
 * links the two: callers must store fetched children themselves via saveChildren.
 */
package org.readium.r2.testapp.repositories

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import org.readium.r2.testapp.domain.model.AccountDbModel
import org.readium.r2.testapp.network.DeleteBody
import org.readium.r2.testapp.network.DeleteChildResponse
import org.readium.r2.testapp.network.EditChildBody
import org.readium.r2.testapp.network.EditChildResponse
import org.readium.r2.testapp.network.LoginResponse
import org.readium.r2.testapp.network.RegisterChildBody
import org.readium.r2.testapp.network.RegisterChildResponse
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.ServiceBuilder
import org.readium.r2.testapp.network.UserBody
import org.readium.r2.testapp.network.UserManagementApi
import org.readium.r2.testapp.repositories.account.AccountProvider
import org.readium.r2.testapp.usermanagement.models.Child
import org.readium.r2.testapp.usermanagement.models.Parent
import org.readium.r2.testapp.utils.SingletonHolder
import org.readium.r2.testapp.utils.extensions.toHeader

class UserManagementRepository private constructor(
    private val context: Context
) {
    private val userRestService = ServiceBuilder.buildUserService(UserManagementApi::class.java)
    /**
     * Reads and writes to the local cache all go through this provider.
     */
    private val accountProvider = AccountProvider.getInstance(context)

    suspend fun switchUser(
        accessToken: String,
        newCurrentUser: String
    ): Result<LoginResponse> {
        return userRestService.switchUser(accessToken.toHeader(), UserBody(newCurrentUser))
    }

    /**
     * Unlike its neighbours, this returns a bare list rather than a Result, so how failures show
     * up depends on the service's own declaration.
     */
    suspend fun getAllChildren(accessToken: String): List<Child> {
        return userRestService.getAllChildren(accessToken.toHeader())
    }

    suspend fun getParent(accessToken: String): Result<Parent> {
        return userRestService.getParent(accessToken.toHeader())
    }

    suspend fun registerChild(
        accessToken: String,
        registerBody: RegisterChildBody
    ): Result<RegisterChildResponse> {
        return userRestService.registerChild(accessToken.toHeader(), registerBody)
    }

    suspend fun editChild(
        accessToken: String,
        childToEdit: EditChildBody
    ): Result<EditChildResponse> {
        return userRestService.editChild(accessToken.toHeader(), childToEdit)
    }

    suspend fun deleteChild(
        accessToken: String,
        childToDelete: String
    ): Result<DeleteChildResponse> {
        return userRestService.deleteChild(accessToken.toHeader(), DeleteBody(childToDelete))
    }

    /**
     * Changes the current user only in the local cache; switchUser is the separate server-side
     * call.
     */
    suspend fun changeCurrentUser(username: String) {
        accountProvider.changeCurrentUser(username)
    }

    fun getChildrenList(): Flow<List<AccountDbModel>> = accountProvider.childrenList
    /**
     * This overload reads the cached parent as a Flow, while getParent(accessToken) fetches it
     * remotely.
     */
    fun getParent(): Flow<AccountDbModel?> = accountProvider.parent

    suspend fun addNewChild(newChild: Child) {
        // first() waits for the provider's first emission; if that value is null there is no
        // cached parent and adding fails with IllegalStateException.
        val parent = getParent().first() ?: throw IllegalStateException("Missing parent for child")

        // The child's username fills both leading positional fields. Language, state and login
        // source are copied from the parent, and the parent's username becomes parentId. When the
        // child has no avatar, "nabu_avatars_00" is used.
        val child = AccountDbModel(
            newChild.username,
            newChild.username,
            name = newChild.name,
            parentId = parent.username,
            language = parent.language,
            userState = parent.userState,
            loginSource = parent.loginSource,
            avatarResName = newChild.avatar ?: "nabu_avatars_00",
            age = newChild.age,
            gender = newChild.gender
        )

        accountProvider.saveAccount(child)
    }

    /**
     * Hands the whole fetched list to the provider along with the parent's username.
     */
    suspend fun saveChildren(parentUsername: String, children: List<Child>) {
        accountProvider.updateChildrenCache(parentUsername, children)
    }

    /**
     * Returns the first value the account Flow emits for this username.
     */
    suspend fun getChild(username: String): AccountDbModel {
        return accountProvider.getAccount(username).first()
    }

    /**
     * A null argument keeps the stored value. For example, editChild("kid1", newAge = 7) writes
     * age 7 and keeps the stored name, gender and avatar.
     */
    suspend fun editChild(
        username: String,
        newName: String? = null,
        newAge: Int? = null,
        newGender: String? = null,
        newAvatar: String? = null
    ) {
        val childToEdit = accountProvider.getAccount(username).first()

        // Parent link, language, state and login source are always copied unchanged; only the four
        // editable fields can change.
        val updatedChild = AccountDbModel(
            username,
            childToEdit.username,
            name = newName ?: childToEdit.name,
            parentId = childToEdit.parentId,
            language = childToEdit.language,
            userState = childToEdit.userState,
            loginSource = childToEdit.loginSource,
            avatarResName = newAvatar ?: childToEdit.avatarResName,
            age = newAge ?: childToEdit.age,
            gender = newGender ?: childToEdit.gender
        )

        accountProvider.updateAccount(updatedChild)
    }

    /**
     * Looks up the stored record first, because removeAccount takes the model rather than a
     * username.
     */
    suspend fun removeChild(username: String) {
        val child = accountProvider.getAccount(username).first()
        accountProvider.removeAccount(child)
    }

    companion object : SingletonHolder<UserManagementRepository, Context>(::UserManagementRepository)
}
