/*
 * Builds the email-or-phone verification view model from a single verification use case. That use
 * case combines the user repository singleton with a token helper and a user-state helper. Both
 * helpers are built over the same account repository instance, which is obtained from the
 * application.
 */
package org.readium.r2.testapp.register.viewmodels.factories

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCaseImpl
import org.readium.r2.testapp.accountmodels.usecases.UserStateUseCaseImpl
import org.readium.r2.testapp.register.usecases.VerifyEmailOrPhoneUseCaseImpl
import org.readium.r2.testapp.register.viewmodels.VerifyEmailOrPhoneViewModel
import org.readium.r2.testapp.repositories.UserRepository
import org.readium.r2.testapp.repositories.account.AccountRepository

class VerifyEmailOrPhoneViewModelFactory(
    private val application: Application,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts VerifyEmailOrPhoneViewModel or a supertype of it, so the cast to T below holds;
        // any other class ends creation with IllegalArgumentException.
        if (!modelClass.isAssignableFrom(VerifyEmailOrPhoneViewModel::class.java)) {
            throw IllegalArgumentException("Can't create a ViewModel of the specified class")
        }
        val userRepository = UserRepository.instance
        val accountRepository = AccountRepository.getInstance(application)
        val getTokenUseCase = GetTokenUseCaseImpl(accountRepository = accountRepository)
        val userStateUseCase = UserStateUseCaseImpl(accountRepository = accountRepository)

        val verifyEmailOrPhoneUseCase = VerifyEmailOrPhoneUseCaseImpl(
            repository = userRepository,
            tokenDelegate = getTokenUseCase,
            userStateHelper = userStateUseCase,
        )
        return VerifyEmailOrPhoneViewModel(verificationHelper = verifyEmailOrPhoneUseCase) as T
    }
}
