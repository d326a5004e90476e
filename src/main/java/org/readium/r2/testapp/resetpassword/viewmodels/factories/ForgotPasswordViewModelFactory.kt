/*
 * Builds ForgotPasswordViewModel for a ViewModelProvider. Each create call wires it to a new
 * RequestPasswordResetUseCaseImpl over a new ResetPasswordRepository.
 */
package org.readium.r2.testapp.resetpassword.viewmodels.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import org.readium.r2.testapp.repositories.ResetPasswordRepository
import org.readium.r2.testapp.resetpassword.usecases.RequestPasswordResetUseCaseImpl
import org.readium.r2.testapp.resetpassword.viewmodels.ForgotPasswordViewModel

class ForgotPasswordViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes only when ForgotPasswordViewModel can be assigned to the requested class, so a
        // request for any other view model throws instead of returning a wrongly typed object.
        if (!modelClass.isAssignableFrom(ForgotPasswordViewModel::class.java)) {
            throw IllegalArgumentException("Can't create a ViewModel of the specified class")
        }
        @Suppress("UNCHECKED_CAST")
        return ForgotPasswordViewModel(RequestPasswordResetUseCaseImpl(ResetPasswordRepository())) as T
    }
}
