/*
 * Contract for switching users with an explicit token, returning a String result. It also exposes
 * the child accounts as a refreshable resource flow with fetch callbacks, the parent account as a
 * flow, and a flow telling whether the current user is a parent.
 */
package org.readium.r2.testapp.usermanagement.usecases

import kotlinx.coroutines.flow.Flow
import org.readium.r2.testapp.domain.model.AccountDbModel
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.utils.Resource

interface SwitchUserUseCase {
    suspend fun switchUserWithToken(
        token: String,
        username: String
    ): Result<String>

    fun getAllChildren(
        forceRefresh: Boolean,
        onFetchSuccess: () -> Unit,
        onFetchFailed: (Throwable) -> Unit
    ): Flow<Resource<List<AccountDbModel>>>

    fun getParent(): Flow<AccountDbModel?>

    fun isUserParent(): Flow<Boolean>
}
