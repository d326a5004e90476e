/*
 * Backs a login form: the username and password LiveData feed derived error resource ids and a
 * flag that turns true once both fields hold text. loginUser sends the current values to
 * LoginUseCaseImpl on an IO coroutine. It maps the Result to one-shot events: navigate to the
 * catalog, navigate to verification, or show a string-resource status message. Callers set both
 * fields first, then observe the three event streams for outcomes.
 */
package org.readium.r2.testapp.login.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.readium.r2.testapp.R
import org.readium.r2.testapp.login.usecases.LoginUseCaseImpl
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.notification.NabuNotificationManager
import org.readium.r2.testapp.notification.usecases.EnqueueNotificationIdUseCaseImpl
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.usermanagement.models.SwitchAccountWorkDispatcher
import org.readium.r2.testapp.utils.Event
import org.readium.r2.testapp.utils.VoidEvent
import org.readium.r2.testapp.utils.postEvent
import timber.log.Timber

class LoginViewModel(application: Application) :
    AndroidViewModel(application) {

    var parentHasSuccessfullyLoggedIn = false

    private val repository: AccountRepository = AccountRepository.getInstance(application)

    val username = MutableLiveData<String>()
    val password = MutableLiveData<String>()

    // Both emit true when the field holds any text.
    private val isUsernameFilled = username.switchMap { liveData { emit(!it.isNullOrEmpty()) } }
    private val isPasswordFilled = password.switchMap { liveData { emit(!it.isNullOrEmpty()) } }

    /**
     * Null or "" gives the empty error, whitespace-only such as "  " gives the blank error, and
     * any other text gives null, meaning no error.
     */
    val usernameError = username.map {
        when {
            it.isNullOrEmpty() -> R.string.username_empty_error
            it.trim().isEmpty() -> R.string.username_blank_error
            else -> null
        }
    }
    /**
     * Only null or "" yields an error id, so a one-character password maps to null.
     */
    val passwordError = password.map {
        when {
            it.isNullOrEmpty() -> R.string.password_invalid_length_error
            else -> null
        }
    }

    /**
     * Each source combines its own new value with the other's last value, and a source that has
     * not emitted yet counts as false, so this only becomes true after both fields have emitted
     * true.
     */
    val areFieldsFull = MediatorLiveData<Boolean>().apply {
        addSource(isUsernameFilled) {
            value = isPasswordFilled.value == true && it
        }
        addSource(isPasswordFilled) {
            value = isUsernameFilled.value == true && it
        }
    }

    private val accountWorkHelper = SwitchAccountWorkDispatcher.getInstance(application)
    private val notificationManager =
        NabuNotificationManager.getInstance(application)
    private val notificationIdUseCase =
        EnqueueNotificationIdUseCaseImpl(
            notificationManager
        )
    private val loginUseCase = LoginUseCaseImpl(
        repository,
        accountWorkHelper,
        notificationIdUseCase
    )

    private val _navigateToCatalog = MutableLiveData<VoidEvent>()
    val navigateToCatalog: LiveData<VoidEvent>
        get() = _navigateToCatalog

    private val _navigateToVerification = MutableLiveData<VoidEvent>()
    val navigateToVerification: LiveData<VoidEvent>
        get() = _navigateToVerification

    private val _statusMessage = MutableLiveData<Event<Int>>()
    val statusMessage: LiveData<Event<Int>>
        get() = _statusMessage

    /**
     * Runs in viewModelScope on Dispatchers.IO, so it is cancelled when the ViewModel is cleared;
     * it returns the launched Job.
     */
    fun loginUser(supportOfflineLogin: Boolean = false) =
        viewModelScope.launch(Dispatchers.IO) {
            // These checks only post a message for a null field and do not stop execution; the
            // nested let below is what skips the login call when either value is null, while ""
            // passes through.
            checkUsername()
            checkPassword()

            username.value?.let { _username ->
                password.value?.let { _password ->
                    try {
                        // Any exception thrown by the use case is logged and reported as the
                        // generic error message instead of crashing the coroutine.
                        when (val result = loginUseCase.loginUser(_username, _password, false, supportOfflineLogin)) {
                            is Result.Success -> handleSuccess()
                            is Result.Failure -> handleFailureByStatusCode(result.statusCode)
                            is Result.NetworkError -> handleNetworkError()
                        }
                    } catch (e: Exception) {
                        Timber.e("loginUser caught exception: $e")
                        _statusMessage.postEvent(R.string.generic_error)
                    }
                }
            }
        }

    private fun handleSuccess() {
        Timber.i("Successful Login.")

        _navigateToCatalog.postEvent()
    }

    /**
     * A 401 shows the credentials message, 1001 opens verification, and any other code, including
     * null, shows the generic error; every case is logged afterwards.
     */
    private fun handleFailureByStatusCode(statusCode: Int?) {

        when (statusCode) {
            401 -> {
                _statusMessage.postEvent(R.string.username_and_password_login_failed)
            }

            1001 -> {
                _navigateToVerification.postEvent()
            }

            else -> {
                _statusMessage.postEvent(R.string.generic_error)
            }
        }
        Timber.d("User login raised http error code: $statusCode")
    }

    private fun handleNetworkError() {
        _statusMessage.postEvent(R.string.network_error)
        Timber.d("User login raised Network Error!")
    }

    private fun checkUsername() {
        // Only a null value posts the message; an empty string does not.
        username.value ?: _statusMessage.postEvent(R.string.username_empty_error)
    }

    private fun checkPassword() {
        password.value ?: _statusMessage.postEvent(R.string.password_invalid_length_error)
    }
}
