/*
 * Implements the user-state update by forwarding the new state string unchanged to the account
 * repository.
 */
package org.readium.r2.testapp.accountmodels.usecases

import org.readium.r2.testapp.repositories.account.AccountRepository

class UserStateUseCaseImpl(private val accountRepository: AccountRepository) : UserStateUseCase {
    override suspend fun updateUserState(newUserState: String) {
        accountRepository.updateUserState(newUserState)
    }
}
