/*
 * Builds the create-account view model by wiring an account-creation use case and a login use case
 * from shared singletons. The framework calls create with the requested class. After the class
 * check, the account creator gets the user repository singleton. Login is assembled from the
 * account repository, the account-switch work dispatcher and a notification-id enqueuer built over
 * the notification manager. Each call builds new use cases but reuses the same application-scoped
 * singletons.
 */
package org.readium.r2.testapp.register.viewmodels.factories

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import org.readium.r2.testapp.login.usecases.LoginUseCaseImpl
import org.readium.r2.testapp.notification.NabuNotificationManager
import org.readium.r2.testapp.notification.usecases.EnqueueNotificationIdUseCaseImpl
import org.readium.r2.testapp.register.usecases.CreateAccountUseCaseImpl
import org.readium.r2.testapp.register.viewmodels.CreateAccountViewModel
import org.readium.r2.testapp.repositories.UserRepository
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.usermanagement.models.SwitchAccountWorkDispatcher

class CreateAccountViewModelFactory(private val application: Application) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes only when the requested class is CreateAccountViewModel or one of its supertypes,
        // which is what makes the unchecked cast at the end hold; any other class stops creation
        // with an exception.
        if (!modelClass.isAssignableFrom(CreateAccountViewModel::class.java)) {
            throw IllegalArgumentException("Can't create a ViewModel of the specified class")
        }

        val createAccountUseCase = CreateAccountUseCaseImpl(UserRepository.instance)

        val accountRepository = AccountRepository.getInstance(application)
        val notificationManager = NabuNotificationManager.getInstance(application)
        val switchAccountUseCase = SwitchAccountWorkDispatcher.getInstance(application)
        val enqueueNotificationIdUseCase = EnqueueNotificationIdUseCaseImpl(notificationManager)
        val loginUseCase = LoginUseCaseImpl(accountRepository = accountRepository, accountWorkHelper = switchAccountUseCase, notificationDelegate = enqueueNotificationIdUseCase)
        return CreateAccountViewModel(accountCreator = createAccountUseCase, loginHelper = loginUseCase) as T
    }
}
