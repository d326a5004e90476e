/*
 * Maps the repository's account flow to a referral flag, emitting false whenever the account or
 * its isReferred value is null.
 */
package org.readium.r2.testapp.account.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.readium.r2.testapp.repositories.account.AccountRepository

internal class GetReferralUseCaseImpl(
    private val accountRepository: AccountRepository,
) : GetReferralUseCase {
    override fun getReferralStatus(): Flow<Boolean> =
        accountRepository.getAccountFlow()
            .map {
                it?.isReferred ?: false
            }
}
