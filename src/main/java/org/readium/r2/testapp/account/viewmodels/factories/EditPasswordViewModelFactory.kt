/*
 * Builds EditPasswordViewModel instances for a ViewModelProvider. create checks the requested
 * class, gets the AccountRepository for the application and builds a token use case on it. It then
 * builds a password-edit use case that shares the same repository and passes that use case into
 * the view model.
 */
package org.readium.r2.testapp.account.viewmodels.factories

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import org.readium.r2.testapp.account.usecases.EditPasswordUseCaseImpl
import org.readium.r2.testapp.account.viewmodels.EditPasswordViewModel
import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCaseImpl
import org.readium.r2.testapp.repositories.account.AccountRepository

class EditPasswordViewModelFactory(private val application: Application) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // This check passes for EditPasswordViewModel and for any of its supertypes, so a request
        // for ViewModel::class.java also gets this view model. Any other class gets
        // IllegalArgumentException.
        if (!modelClass.isAssignableFrom(EditPasswordViewModel::class.java)) {
            throw IllegalArgumentException("Can't create a ViewModel of the specified class")
        }

        val repository = AccountRepository.getInstance(application)

        val getTokenUseCase = GetTokenUseCaseImpl(repository)
        val editPasswordUseCase = EditPasswordUseCaseImpl(repository, getTokenUseCase)

        val viewModel = EditPasswordViewModel(editPasswordUseCase)

        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
