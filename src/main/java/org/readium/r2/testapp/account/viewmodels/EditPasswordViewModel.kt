/*
 * Holds the current and new password inputs as LiveData and maps each one to an optional error
 * string resource. canUpdate merges the inputs and their errors into one flag for enabling the
 * update action. updatePassword runs on the IO dispatcher, checks both inputs, calls the use case
 * and reports the outcome through statusMessage. Each outcome is posted once as an Event wrapping
 * a string resource id.
 */
package org.readium.r2.testapp.account.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import org.readium.r2.testapp.R
import org.readium.r2.testapp.account.usecases.EditPasswordUseCase
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.utils.Event
import org.readium.r2.testapp.utils.postEvent
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope

class EditPasswordViewModel(private val passwordUpdater: EditPasswordUseCase) : ViewModel() {
    val currentPassword = MutableLiveData<String>()
    /**
     * A null result means the input is acceptable, and a non-null result is the message to show.
     */
    val currentPasswordError = currentPassword.map { password ->
        when {
            password.isNullOrBlank() -> R.string.password_invalid_length_error
            else -> null
        }
    }

    val newPassword = MutableLiveData<String>()
    val newPasswordError = newPassword.map { password ->
        when {
            password.isNullOrBlank() -> R.string.password_invalid_length_error
            // For example, "abc12" (length 5) gives the not-big-enough error, while "abc123" maps
            // to null.
            password.length < 6 -> R.string.password_not_big_enough_error
            else -> null
        }
    }

    val canUpdate = MediatorLiveData<Boolean>()
    /**
     * This must run after currentPassword, newPassword, their error mappings and canUpdate are
     * initialised, because setUpCanContinueSources reads all of them.
     */
    init {
        setUpCanContinueSources()
    }

    private val _statusMessage = MutableLiveData<Event<Int>>()
    val statusMessage: LiveData<Event<Int>>
        get() = _statusMessage

    private fun setUpCanContinueSources() {
        // Each callback takes the fresh value it was given and reads the latest value of the other
        // field, so a change to either input re-evaluates the flag.
        canUpdate.addSource(currentPassword) { password ->
            canUpdate.value = canContinue(password, newPassword.value)
        }
        canUpdate.addSource(newPassword) { password ->
            canUpdate.value = canContinue(currentPassword.value, password)
        }
        // The error mappings are added as sources so they stay active while canUpdate is observed,
        // and canContinue is run again once their values catch up with the input.
        canUpdate.addSource(currentPasswordError) {
            canUpdate.value = canContinue(currentPassword.value, newPassword.value)
        }
        canUpdate.addSource(newPasswordError) {
            canUpdate.value = canContinue(currentPassword.value, newPassword.value)
        }
    }

    private fun canContinue(
        _currentPassword: String?,
        _newPassword: String?
    ): Boolean =
        isCurrentPasswordValid(_currentPassword) and isNewPasswordValid(_newPassword)

    /**
     * A blank but non-empty input such as "  " passes the emptiness check but fails because its
     * error is set.
     */
    private fun isCurrentPasswordValid(password: String?): Boolean =
        !password.isNullOrEmpty() and (currentPasswordError.value == null)

    private fun isNewPasswordValid(password: String?): Boolean =
        !password.isNullOrEmpty() and (newPasswordError.value == null)

    fun updatePassword() = viewModelScope.launch(Dispatchers.IO) {
        checkCurrentPassword(this)
        checkNewPassword(this)
        // A failed check has already cancelled the job. This throws before the non-null reads
        // below, and both checks still run first, so two messages can be posted.
        ensureActive()
        val outdated = currentPassword.value!!
        val new = newPassword.value!!
        when (val resource = passwordUpdater.editPassword(outdated, new)) {
            is Result.Success -> _statusMessage.postEvent(R.string.password_update_successful)

            is Result.NetworkError -> {
                _statusMessage.postEvent(R.string.network_error)
                Timber.i("Update password raised network error!")
            }

            is Result.Failure -> {
                handleFailure(resource)
            }
        }
    }

    private fun checkCurrentPassword(scope: CoroutineScope) {
        if (currentPassword.value == null) {
            _statusMessage.postEvent(R.string.password_invalid_length_error)
            // Cancelling does not stop execution by itself; the coroutine keeps running until the
            // ensureActive call in updatePassword.
            scope.coroutineContext.cancel()
        }
    }

    private fun checkNewPassword(scope: CoroutineScope) {
        if (newPassword.value == null) {
            _statusMessage.postEvent(R.string.password_invalid_length_error)
            scope.coroutineContext.cancel()
        }
    }

    /*
    401 - Re-authenticate yourself.
    404 - Current password not matched in database.
    500 - Internal server error.
     */
    private fun handleFailure(resource: Result.Failure) {
        when (resource.statusCode) {
            401 -> _statusMessage.postEvent(R.string.authentication_error)
            404 -> _statusMessage.postEvent(R.string.current_password_mismatch)
            500 -> _statusMessage.postEvent(R.string.internal_server_error)
            else -> {
                // Status codes without their own message fall back to the generic error and are
                // logged.
                _statusMessage.postEvent(R.string.generic_error)
                Timber.i("Connecting to OPDS raised status code: ${resource.statusCode}")
            }
        }
    }
}
