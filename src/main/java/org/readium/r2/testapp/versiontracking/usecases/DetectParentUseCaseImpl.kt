/*
 * Treats the user as a parent when an account exists and it has no parentId; a null account maps
 * to false.
 */
package org.readium.r2.testapp.versiontracking.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.readium.r2.testapp.repositories.account.AccountRepository

class DetectParentUseCaseImpl(private val accountRepository: AccountRepository): DetectParentUseCase {
    override fun isUserParent(): Flow<Boolean> {
        return accountRepository.getAccountFlow().map { account ->
            account != null && account.parentId == null
        }
    }
}
