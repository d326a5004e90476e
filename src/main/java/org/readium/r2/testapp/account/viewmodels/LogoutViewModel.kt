/*
 * Runs the logout use case on the IO dispatcher inside viewModelScope, so the work is cancelled
 * when the view model is cleared.
 */
package org.readium.r2.testapp.account.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.readium.r2.testapp.account.usecases.LogoutUseCase

class LogoutViewModel(private val logoutUseCase: LogoutUseCase) : ViewModel() {

    /**
     * Returns the launched Job.
     */
    fun logOut() = viewModelScope.launch(Dispatchers.IO) {
        logoutUseCase.logout()
    }
}
