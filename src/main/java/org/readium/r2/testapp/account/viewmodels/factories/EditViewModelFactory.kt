/*
 * Builds EditViewModel instances for a ViewModelProvider. The application's AccountRepository
 * feeds a token use case, which is wrapped by a profile-edit use case.
 */
package org.readium.r2.testapp.account.viewmodels.factories

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import org.readium.r2.testapp.account.usecases.EditProfileUseCaseImpl
import org.readium.r2.testapp.account.viewmodels.EditViewModel
import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCaseImpl
import org.readium.r2.testapp.repositories.account.AccountRepository

class EditViewModelFactory(private val application: Application) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // The check passes for EditViewModel or any supertype of it, such as ViewModel itself.
        // Other classes raise IllegalArgumentException.
        if (!modelClass.isAssignableFrom(EditViewModel::class.java)) {
            throw IllegalArgumentException("Can't create a ViewModel of the specified class")
        }

        val repository = AccountRepository.getInstance(application)

        val getTokenUseCase = GetTokenUseCaseImpl(repository)
        val editProfileUseCase = EditProfileUseCaseImpl(repository, getTokenUseCase)

        // The same repository reaches the view model twice: directly, and inside
        // editProfileUseCase. Both paths share one instance.
        val viewModel = EditViewModel(repository, editProfileUseCase)

        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
