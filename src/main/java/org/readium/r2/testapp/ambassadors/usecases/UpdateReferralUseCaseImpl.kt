package org.readium.r2.testapp.ambassadors.usecases

import org.readium.r2.testapp.repositories.account.AccountRepository

/**
 * Use case implementation for updating the user's referral status.
 *
 * This simple use case marks the user's referral as updated in their account, typically
 * after a successful ambassador code submission.
 *
 * @param accountRepository The repository to handle account operations.
 */
class UpdateReferralUseCaseImpl(
    private val accountRepository: AccountRepository
) : UpdateReferralUseCase {

    override suspend fun updateUserReferral() {
        // Always sets the flag to true; repeated calls leave the same state.
        accountRepository.updateUserReferral(true)
    }
}
