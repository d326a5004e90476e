package org.readium.r2.testapp.account.usecases

import kotlinx.coroutines.flow.Flow

/**
 * Returns a stream, so callers collect it rather than read one value.
 */
interface GetReferralUseCase {
    /**
     * Emits false when there's no known account for the user.
     */
    fun getReferralStatus(): Flow<Boolean>
}
