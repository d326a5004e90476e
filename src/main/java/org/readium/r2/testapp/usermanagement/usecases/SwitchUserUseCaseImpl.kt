/*
 * Switches the signed-in user between a parent account and its children, and serves the children
 * list from local storage with a network refresh. switchUserWithToken asks the repository to
 * switch. On success it records the new current user and saves the returned tokens. On a network
 * error it queues the token switch as background work and changes the user locally anyway.
 * getAllChildren decides from the stored children's update times whether to fetch. When it
 * fetches, it downloads parent and children in parallel, saves them, and then streams the stored
 * list as Success or Error.
 */
package org.readium.r2.testapp.usermanagement.usecases

import java.io.IOException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.readium.r2.testapp.accountmodels.tokens.NoTokenException
import org.readium.r2.testapp.domain.model.AccountDbModel
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.UserManagementRepository
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.usermanagement.models.Child
import org.readium.r2.testapp.usermanagement.models.Parent
import org.readium.r2.testapp.usermanagement.models.SwitchAccountWorkDispatcher
import org.readium.r2.testapp.utils.Resource
import retrofit2.HttpException

class SwitchUserUseCaseImpl(
    private val userManagementRepository: UserManagementRepository,
    private val accountRepository: AccountRepository,
    private val accountWorkHelper: SwitchAccountWorkDispatcher
) : SwitchUserUseCase {

    override suspend fun switchUserWithToken(token: String, username: String): Result<String> {
        val result = userManagementRepository.switchUser(accessToken = token, newCurrentUser = username)

        return when (result) {
            is Result.Success -> {
                // A success with no body is reported as a failure with no status or body, before
                // any local state changes.
                val tokenResponse = result.data ?: return Result.Failure(null, null)
                userManagementRepository.changeCurrentUser(username)
                accountRepository.saveToken(
                    accessToken = tokenResponse.accessToken,
                    refreshToken = tokenResponse.refreshToken
                )
                val child = userManagementRepository.getChild(username)
                return Result.Success(child.name)
            }
            is Result.Failure -> Result.Failure(result.statusCode, result.errorBody)
            is Result.NetworkError -> {
                // Offline, the token swap is handed to the work dispatcher while the current user
                // is still switched locally, so the caller gets NetworkError but the app already
                // acts as the new user.
                accountWorkHelper.enqueueSwitchChildTokens(username)
                userManagementRepository.changeCurrentUser(username)
                return Result.NetworkError
            }
        }
    }

    /**
     * Both requests run concurrently inside one coroutineScope. If the parent lookup gives
     * anything but Success, the thrown IOException cancels the children request and reaches the
     * catch in getAllChildren.
     */
    private suspend fun getUserDataFromNetwork(): Pair<Parent, List<Child>> {
        val accessToken = accountRepository.getUnwrappedAccessToken()
        return coroutineScope {
            val childrenDeferred = async {
                userManagementRepository.getAllChildren(accessToken)
            }
            val parentDeferred = async {
                when (val result = getParent(accessToken)) {
                    is Result.Success -> result.data!!
                    else -> {
                        throw IOException()
                    }
                }
            }

            Pair(parentDeferred.await(), childrenDeferred.await())
        }
    }

    private suspend fun getParent(accessToken: String): Result<Parent> {
        return when (val result = userManagementRepository.getParent(accessToken)) {
            is Result.Failure -> {
                handleParentFailure(result)
            }
            is Result.NetworkError -> {
                Result.NetworkError
            }
            is Result.Success -> {
                // Null data in a success becomes Failure(null, null), which the parent async in
                // getUserDataFromNetwork turns into an IOException.
                result.data?.let {
                    Result.Success(it)
                } ?: Result.Failure(null, null)
            }
        }
    }

    /**
     * On a 404 when fetching the parent, falls back to the account stored locally.
     * Any other failure is passed on unchanged.
     */
    private suspend fun handleParentFailure(result: Result.Failure): Result<Parent> {
        if (result.statusCode != 404) {
            return Result.Failure(result.statusCode, result.errorBody)
        }

        // Only the first emission of the account flow is read. If no account is stored, the
        // original 404 failure is returned.
        val accountInfo = accountRepository.getAccountFlow().first()

        return accountInfo?.let {
            return Result.Success(Parent(username = accountInfo.username, name = accountInfo.name))
        } ?: Result.Failure(result.statusCode, result.errorBody)
    }

    override fun getParent(): Flow<AccountDbModel?> {
        return userManagementRepository.getParent()
    }

    override fun isUserParent(): Flow<Boolean> {
        return  accountRepository.getAccountFlow()
            .map {
                // An account with no parentId counts as a parent. When no account is stored, the
                // result is false.
                it != null && it.parentId == null
            }
    }

    override fun getAllChildren(
        forceRefresh: Boolean,
        onFetchSuccess: () -> Unit,
        onFetchFailed: (Throwable) -> Unit
    ): Flow<Resource<List<AccountDbModel>>> {
        return channelFlow {
            val currentList = userManagementRepository.getChildrenList().first()
            // Freshness is judged by the least recently updated child. An empty list gives null,
            // which forces a network fetch.
            val oldestUpdatedChild = currentList.sortedBy { it.updatedAt }.firstOrNull()

            val sixHoursAgo = System.currentTimeMillis() - SIX_HOURS

            when {
                forceRefresh -> { }
                // For example, if the oldest child was updated one hour ago, its updatedAt is at
                // least now minus six hours. The stored list is then streamed as Success and no
                // request is made.
                oldestUpdatedChild != null && oldestUpdatedChild.updatedAt >= sixHoursAgo -> {
                    userManagementRepository.getChildrenList().collect {
                        send(Resource.Success(data = it))
                    }
                    return@channelFlow
                }
                else -> { }
            }

            // While the network call runs, Loading carries the cached list. This job is cancelled
            // before Success or Error collection starts, so the two kinds of emission don't
            // interleave.
            val loadingJob = this.launch {
                userManagementRepository.getChildrenList().collect {
                    send(Resource.Loading(data = it))
                }
            }

            try {
                val (parent, childrenProfileList) = getUserDataFromNetwork()

                userManagementRepository.saveChildren(parent.username, childrenProfileList)
                onFetchSuccess()
                loadingJob.cancel()

                userManagementRepository.getChildrenList().collect { children ->
                    send(Resource.Success(data = children))
                }
            } catch (throwable: Throwable) {
                // Only HTTP, IO and missing-token errors become Resource.Error with the stored
                // list. Anything else, cancellation included, is rethrown.
                if (throwable is HttpException || throwable is IOException || throwable is NoTokenException) {
                    onFetchFailed(throwable)
                    loadingJob.cancel()

                    userManagementRepository.getChildrenList().collect { children ->
                        send(Resource.Error(throwable, children))
                    }
                } else {
                    throw throwable
                }
            }
        }
    }

    companion object {
        /**
         * Six hours in milliseconds: 60 * 60 * 6 * 1000 = 21,600,000, which fits in an Int.
         */
        private const val SIX_HOURS = 60 * 60 * 6 * 1000
    }
}
