/*
 * Builds ResetPasswordViewModel for a ViewModelProvider. Each create call wires it to a new
 * ResetPasswordUseCaseImpl over a new ResetPasswordRepository.
 */
package org.readium.r2.testapp.resetpassword.viewmodels.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import org.readium.r2.testapp.repositories.ResetPasswordRepository
import org.readium.r2.testapp.resetpassword.usecases.ResetPasswordUseCaseImpl
import org.readium.r2.testapp.resetpassword.viewmodels.ResetPasswordViewModel

class ResetPasswordViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that ResetPasswordViewModel cannot be assigned to throws, so the
        // unchecked cast below only ever sees a matching type.
        if (!modelClass.isAssignableFrom(ResetPasswordViewModel::class.java)) {
            throw IllegalArgumentException("Can't create a ViewModel of the specified class")
        }
        @Suppress("UNCHECKED_CAST")
        return ResetPasswordViewModel(ResetPasswordUseCaseImpl(ResetPasswordRepository())) as T
    }
}
