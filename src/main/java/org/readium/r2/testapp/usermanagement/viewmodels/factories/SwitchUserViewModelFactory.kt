/*
 * Builds a SwitchUserViewModel whose single use case combines the user management repository, the
 * account repository and the switch-account work dispatcher, all obtained through the Application.
 * No state is kept between create calls.
 */
package org.readium.r2.testapp.usermanagement.viewmodels.factories

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import org.readium.r2.testapp.repositories.UserManagementRepository
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.usermanagement.models.SwitchAccountWorkDispatcher
import org.readium.r2.testapp.usermanagement.usecases.SwitchUserUseCase
import org.readium.r2.testapp.usermanagement.usecases.SwitchUserUseCaseImpl
import org.readium.r2.testapp.usermanagement.viewmodels.SwitchUserViewModel

/**
 * Factory to manage [SwitchUserViewModel] dependencies
 */
@Suppress("UNCHECKED_CAST")
class SwitchUserViewModelFactory(private val application: Application) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes for SwitchUserViewModel or any supertype of it, which keeps the
        // unchecked cast on return valid.
        if (modelClass.isAssignableFrom(SwitchUserViewModel::class.java)) {
            val userInfoRepository = AccountRepository.getInstance(application)
            val repository = UserManagementRepository.getInstance(application)
            val switchAccountWorkHelper = SwitchAccountWorkDispatcher.getInstance(application)
            val useCase: SwitchUserUseCase =
                SwitchUserUseCaseImpl(repository, userInfoRepository, switchAccountWorkHelper)
            // Unlike the use case, the view model also receives the Application directly.
            return SwitchUserViewModel(application, useCase) as T
        } else {
            throw IllegalArgumentException("Can't create a ViewModel of the specified class")
        }
    }
}
