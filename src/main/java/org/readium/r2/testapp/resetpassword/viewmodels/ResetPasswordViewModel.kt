package org.readium.r2.testapp.resetpassword.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.readium.r2.testapp.R
import org.readium.r2.testapp.network.MessageResponse
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.resetpassword.usecases.ResetPasswordUseCase
import kotlinx.coroutines.CoroutineScope

/**
 * View Model for resetting the password of a user.
 * This can be used only for specific user, tracked via the {@param userIdHash}
 * The view model exposes the [newPasswordError] and [confirmPasswordError] for setting the corresponding errors in the view
 * The [canUpdate] will emit true if the values in the password fields are valid.
 *
 * resetHelper Performs the reset request.
*/
class ResetPasswordViewModel(private val resetHelper: ResetPasswordUseCase) : ViewModel() {

    /***********************************
     ********* ON STATE CHANGE *********
     **********************************/

    val newPassword = MutableLiveData<String>()

    val newPasswordError = newPassword.map { password ->
        if (password.isNullOrBlank()) R.string.password_invalid_length_error else null
    }

    val confirmPassword = MutableLiveData<String>()

    // since we execute on change for two fields - we need to compare their values
    // so here a combined flow is the best solution
    val confirmPasswordError = combine(newPassword.asFlow(), confirmPassword.asFlow()) { password, confirmedPassword ->
        when {
            confirmedPassword.isNullOrBlank() -> R.string.password_invalid_length_error
            // Same minimum of 6 as the server's INVALID_PASSWORD message.
            confirmedPassword.length < 6 -> R.string.password_not_big_enough_error
            confirmedPassword != password -> R.string.password_mismatch
            else -> null
        }
    }.asLiveData()

    /**
     * Blank means no user has been set, and checkIdHash rejects the reset.
     */
    private var userIdHash = ""

    val canUpdate = MediatorLiveData<Boolean>()

    init {
        setUpCanContinueSources()
    }

    /***********************************
     ************* EVENTS **************
     **********************************/

    sealed class ChannelEvent {
        data class ShowSuccessMessage(val message: Int) : ChannelEvent()
        data class ShowErrorMessage(val errorMessage: Int) : ChannelEvent()
    }

    /**
     * A default Channel has no buffer, so send suspends until the view collects. receiveAsFlow
     * hands each event to one collector only once.
     */
    private val eventChannel = Channel<ChannelEvent>()
    val events = eventChannel.receiveAsFlow()

    private val gson by lazy { Gson() }

    /***********************************
     ************ FUNCTIONS ************
     **********************************/

    /**
     * Sets the hash of the user - this tracks which password has to be updated
     */
    fun setUserIdHash(newHash: String) {
        userIdHash = newHash
    }

    /**
     * Determines if the fragment can enable the continue/reset button
     */
    private fun setUpCanContinueSources() {
        canUpdate.addSource(newPassword) {
            canUpdate.value = canContinue(it, confirmPassword.value)
        }
        canUpdate.addSource(confirmPassword) {
            canUpdate.value = canContinue(newPassword.value, it)
        }

        // Both error LiveDatas are derived and compute only while observed. Adding them as sources
        // keeps them active, and re-checks when an error changes after the raw field has already
        // fired.
        canUpdate.addSource(newPasswordError) {
            canUpdate.value = canContinue(newPassword.value, confirmPassword.value)
        }
        canUpdate.addSource(confirmPasswordError) {
            canUpdate.value = canContinue(newPassword.value, confirmPassword.value)
        }
    }

    /**
     * `and` is not short-circuit, so both checks always run.
     */
    private fun canContinue(_newPassword: String?, _confirmPassword: String?): Boolean =
        isNewPasswordValid(_newPassword) and isConfirmPasswordValid(_confirmPassword)

    private fun isNewPasswordValid(newPassword: String?) =
        !newPassword.isNullOrEmpty() and (newPasswordError.value == null)

    private fun isConfirmPasswordValid(password: String?) =
        !password.isNullOrEmpty() and (confirmPasswordError.value == null)

    /**
     * Resets the new password of the user
     * Sends the appropriate error message (if any) or success event for notifying the fragment
     */
    fun resetPassword() = viewModelScope.launch(Dispatchers.IO) {
        checkPassword(this)
        ensureActive()
        checkIdHash(this)

        when (val resetResult = resetHelper.resetPassword(userIdHash, newPassword.value!!)) {
            is Result.Success -> {
                eventChannel.send(ChannelEvent.ShowSuccessMessage(R.string.reset_password_success))
            }
            is Result.NetworkError -> {
                eventChannel.send(ChannelEvent.ShowErrorMessage(R.string.network_error))
            }
            is Result.Failure -> {
                // Status codes other than 400 and 404 send no event.
                when (resetResult.statusCode) {
                    400 -> {
                        val errorResponseMessage = parsePasswordResetError(resetResult.errorBody?.string())
                        eventChannel.send(ChannelEvent.ShowErrorMessage(errorResponseMessage))
                    }
                    404 -> {
                        eventChannel.send(ChannelEvent.ShowErrorMessage(R.string.reset_password_user_not_found))
                    }
                }
            }
        }
    }

    private fun checkPassword(scope: CoroutineScope) {
        if (newPassword.value == null) {
            // The error is sent from viewModelScope, not the reset job, so it still reaches the
            // view after that job is cancelled below.
            viewModelScope.launch {
                eventChannel.send(ChannelEvent.ShowErrorMessage(R.string.password_invalid_length_error))
            }
            // Cancelling only marks the reset job. It stops at its next suspension point, not at
            // this line.
            scope.coroutineContext.cancel()
        }
    }

    private fun checkIdHash(scope: CoroutineScope) {
        if (userIdHash.isBlank()) {
            viewModelScope.launch {
                eventChannel.send(ChannelEvent.ShowErrorMessage(R.string.reset_password_missing_id))
            }
            scope.coroutineContext.cancel()
        }
    }

    private fun parsePasswordResetError(errorMessage: String?): Int {
        val messageResponse: MessageResponse
        // A body that is not valid JSON maps to the generic error instead of failing the reset
        // job.
        try {
            messageResponse = gson.fromJson(errorMessage, MessageResponse::class.java)
        } catch (e: Exception) {
            return R.string.generic_error
        }
        return when (messageResponse.message) {
            ErrorResponseMessages.MISSING_FIELDS -> R.string.reset_password_missing_fields
            ErrorResponseMessages.INVALID_PASSWORD -> R.string.password_not_big_enough_error
            else -> R.string.generic_error
        }

    }

    private object ErrorResponseMessages {
        const val MISSING_FIELDS = "Missing fields"
        const val INVALID_PASSWORD = "Password should be 6 or more symbols"
    }

}
