/*
 * Runs the auto-login check on a background dispatcher, then switches to the main thread to call
 * exactly one of two callbacks with the result.
 */
package org.readium.r2.testapp.login.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.readium.r2.testapp.login.usecases.AutoLoginUseCase

class LandingViewModel(private val loginHelper: AutoLoginUseCase) : ViewModel() {

    fun autoLogin(onSuccess: () -> Unit, onFailure: () -> Unit): Job {
        // Launched in viewModelScope, so the returned job is cancelled when this view model is
        // cleared.
        return viewModelScope.launch(Dispatchers.Default) {
            if (loginHelper.autoLogin()) withContext(Dispatchers.Main) {
                onSuccess()
            } else withContext(Dispatchers.Main) {
                onFailure()
            }
        }
    }
}
