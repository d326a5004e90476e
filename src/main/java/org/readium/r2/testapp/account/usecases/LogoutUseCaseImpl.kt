/*
 * Logs out by starting three concurrent tasks that read the stored access token, clear user
 * preferences and clear the current user. If a token exists, logoutUser runs with it; the stored
 * token is removed only after the other two tasks finish.
 */
package org.readium.r2.testapp.account.usecases

import androidx.work.WorkManager
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.repositories.userpreferences.UserPreferencesRepository

class LogoutUseCaseImpl(
    private val repository: AccountRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val workManager: WorkManager,
) : LogoutUseCase {
    /**
     * coroutineScope waits for all three async children; if any one fails, the others are
     * cancelled and logout rethrows.
     */
    override suspend fun logout(): Unit =
        coroutineScope {
            val token = async { repository.getStoredAccessToken() }
            val clearPreferencesTask = async { userPreferencesRepository.clearPreferences() }
            val clearCurrentUser = async { repository.clearCurrentUser() }
            // A null token skips logoutUser, and the clearing still completes.
            token.await()?.let {
                repository.logoutUser(it, workManager)
            }
            clearPreferencesTask.await()
            clearCurrentUser.await()
            repository.removeAccessToken()
        }
}
