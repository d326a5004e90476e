/*
 * Builds LogoutViewModel instances for a ViewModelProvider. It fetches the account repository, the
 * user-preferences repository and WorkManager from the application. All three go into one logout
 * use case, which becomes the view model's only dependency.
 */
package org.readium.r2.testapp.account.viewmodels.factories

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager

import org.readium.r2.testapp.account.usecases.LogoutUseCaseImpl
import org.readium.r2.testapp.account.viewmodels.LogoutViewModel
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.repositories.userpreferences.UserPreferencesRepository

class LogoutViewModelFactory(private val application: Application) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Only EditPassword-style supertype matching applies here too: LogoutViewModel or any
        // supertype passes, and other classes raise IllegalArgumentException.
        if (!modelClass.isAssignableFrom(LogoutViewModel::class.java)) {
            throw IllegalArgumentException("Can't create a ViewModel of the specified class")
        }

        val accountRepository = AccountRepository.getInstance(application)
        val preferencesRepository = UserPreferencesRepository.getInstance(application)
        // Every dependency comes from the Application held by the factory, never from an activity,
        // so the built objects carry no activity context.
        val workManager = WorkManager.getInstance(application)
        val useCase = LogoutUseCaseImpl(accountRepository, preferencesRepository, workManager)
        val viewModel = LogoutViewModel(useCase)

        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
