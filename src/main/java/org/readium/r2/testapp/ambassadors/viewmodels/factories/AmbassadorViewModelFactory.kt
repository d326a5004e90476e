/*
 * Builds an AmbassadorViewModel for ViewModelProvider by wiring its one geolocation use case. One
 * AccountRepository instance, taken from getInstance with the application, is shared by the token
 * and referral use cases. Those two use cases are passed to the geolocation use case together with
 * a new AmbassadorRepository.
 */
package org.readium.r2.testapp.ambassadors.viewmodels.factories

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCaseImpl
import org.readium.r2.testapp.ambassadors.usecases.AmbassadorGeolocationUseCaseImpl
import org.readium.r2.testapp.ambassadors.usecases.UpdateReferralUseCaseImpl
import org.readium.r2.testapp.ambassadors.viewmodels.AmbassadorViewModel
import org.readium.r2.testapp.repositories.AmbassadorRepository
import org.readium.r2.testapp.repositories.account.AccountRepository

class AmbassadorViewModelFactory(private val application: Application): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AmbassadorViewModel::class.java)) {
            val accountRepository = AccountRepository.getInstance(application)
            val getTokenUseCase = GetTokenUseCaseImpl(accountRepository)
            val referralUseCase = UpdateReferralUseCaseImpl(accountRepository)
            val ambassadorGeolocationUseCase = AmbassadorGeolocationUseCaseImpl(
                AmbassadorRepository(application),
                referralUseCase,
                getTokenUseCase
            )
            // The check above means T is AmbassadorViewModel or a supertype of it, so this
            // unchecked cast holds.
            @Suppress("UNCHECKED_CAST")
            return AmbassadorViewModel(ambassadorGeolocationUseCase) as T
        } else {
            // Any other requested class is rejected rather than built.
            throw IllegalArgumentException("Can't create a ViewModel of the specified class")
        }
    }
}
