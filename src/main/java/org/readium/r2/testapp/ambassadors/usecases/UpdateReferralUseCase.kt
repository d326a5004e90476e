package org.readium.r2.testapp.ambassadors.usecases

// Use case to mark the user's referral as updated.
interface UpdateReferralUseCase {
    /**
     * Called after the server accepts an ambassador code.
     */
    suspend fun updateUserReferral()
}
