/*
 * Builds a ParentalGateViewModel by wiring a chain of use cases from objects obtained through the
 * Application. The account repository feeds both the login and token use cases. The login use case
 * also receives the switch-account work dispatcher and a notification-id enqueuer built on the
 * notification manager. All three are then combined with the user management repository into the
 * persisted-switch use case, which is the view model's only dependency. The factory keeps no state
 * of its own, and each create call builds new use case objects.
 */
package org.readium.r2.testapp.usermanagement.viewmodels.factories

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCaseImpl
import org.readium.r2.testapp.login.usecases.LoginUseCaseImpl
import org.readium.r2.testapp.notification.NabuNotificationManager
import org.readium.r2.testapp.notification.usecases.EnqueueNotificationIdUseCase
import org.readium.r2.testapp.notification.usecases.EnqueueNotificationIdUseCaseImpl
import org.readium.r2.testapp.repositories.UserManagementRepository
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.usermanagement.models.SwitchAccountWorkDispatcher
import org.readium.r2.testapp.usermanagement.usecases.PersistedSwitchUseCase
import org.readium.r2.testapp.usermanagement.usecases.PersistedSwitchUseCaseImpl
import org.readium.r2.testapp.usermanagement.viewmodels.ParentalGateViewModel

/**
 * Factory to manage [ParentalGateViewModel] dependencies
 */
@Suppress("UNCHECKED_CAST")
class ParentalGateViewModelFactory(private val application: Application) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes for ParentalGateViewModel itself or any of its supertypes, such
        // as ViewModel, so the unchecked cast to T on return holds for every class that gets
        // through.
        if (modelClass.isAssignableFrom(ParentalGateViewModel::class.java)) {
            // The same account repository object is handed to both loginUseCase and
            // getTokenUseCase.
            val userInfoRepository = AccountRepository.getInstance(application)
            val switchAccountWorkHelper = SwitchAccountWorkDispatcher.getInstance(application)
            val notificationManager = NabuNotificationManager.getInstance(application)
            val enqueueNotificationIdUseCase: EnqueueNotificationIdUseCase =
                EnqueueNotificationIdUseCaseImpl(notificationManager)
            val loginUseCase =
                LoginUseCaseImpl(
                    userInfoRepository,
                    switchAccountWorkHelper,
                    enqueueNotificationIdUseCase
                )
            val getTokenUseCase =
                GetTokenUseCaseImpl(userInfoRepository)
            val repository = UserManagementRepository.getInstance(application)
            val persistedSwitchUseCase: PersistedSwitchUseCase =
                PersistedSwitchUseCaseImpl(
                    repository,
                    getTokenUseCase,
                    loginUseCase
                )
            return ParentalGateViewModel(persistedSwitchUseCase) as T
        } else {
            // Any other requested class, including an unrelated ViewModel subclass, ends here with
            // an exception instead of a wrong-typed result.
            throw IllegalArgumentException("Can't create a ViewModel of the specified class")
        }
    }
}
