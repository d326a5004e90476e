/*
 * Runs the repository's access-token and user-state checks concurrently and returns true only when
 * both pass; an exception from either check is logged and becomes false.
 */
package org.readium.r2.testapp.login.usecases

import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import org.readium.r2.testapp.repositories.account.AccountRepository
import timber.log.Timber

class AutoLoginUseCaseImpl(private val accountRepository: AccountRepository) : AutoLoginUseCase {

    /**
     * supervisorScope stops a failing check from cancelling its sibling or the scope, so the catch
     * below can return false.
     */
    override suspend fun autoLogin(): Boolean = supervisorScope {
        val hasToken = async { accountRepository.hasAccessToken() }
        val userStateValid = async { accountRepository.isUserStateValid() }

        try {
            hasToken.await() && userStateValid.await()

        } catch (e: Exception) {
            Timber.e("AutoLogin raised exception: $e")
            false
        }
    }
}
