/*
 * Builds a SocialLoginViewModel with its use-case chain, using singletons fetched from the
 * Application. The create method first rejects unsupported classes. It then wires the account
 * repository, account-switch dispatcher and notification manager into a login use case, which the
 * social login use case wraps.
 */
package org.readium.r2.testapp.sso.viewmodels.factories

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import org.readium.r2.testapp.login.usecases.LoginUseCaseImpl
import org.readium.r2.testapp.notification.usecases.EnqueueNotificationIdUseCaseImpl
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.sso.usecases.SocialLoginUseCaseImpl
import org.readium.r2.testapp.sso.viewmodels.SocialLoginViewModel
import org.readium.r2.testapp.notification.NabuNotificationManager
import org.readium.r2.testapp.usermanagement.models.SwitchAccountWorkDispatcher

class SocialLoginViewModelFactory(private val application: Application) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes only when modelClass is SocialLoginViewModel or one of its supertypes; a subclass
        // of it throws here.
        if (!modelClass.isAssignableFrom(SocialLoginViewModel::class.java)) {
            throw IllegalArgumentException("Can't create a ViewModel of the specified class")
        }

        val accountRepository = AccountRepository.getInstance(application)
        val switchAccountWorkDispatcher = SwitchAccountWorkDispatcher.getInstance(application)
        val notificationManager = NabuNotificationManager.getInstance(application)
        val enqueueNotificationIdUseCase = EnqueueNotificationIdUseCaseImpl(notificationManager)
        // Dependencies must be built in this order because each use case takes the one before it
        // as a constructor argument.
        val loginUseCase = LoginUseCaseImpl(accountRepository, switchAccountWorkDispatcher, enqueueNotificationIdUseCase)
        val socialLoginUseCase = SocialLoginUseCaseImpl(accountRepository, loginUseCase)

        // The unchecked cast holds because the check above guarantees T is a supertype of
        // SocialLoginViewModel.
        return SocialLoginViewModel(application, socialLoginUseCase) as T
    }
}
