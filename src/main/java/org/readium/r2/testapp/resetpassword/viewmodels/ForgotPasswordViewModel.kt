/*
 * Backs a forgot-password screen that takes either an email or a phone number, depending on
 * isEmailSelected. Each field gets its own error string resource, and canSend is recomputed
 * whenever a field or its error changes. sendResetLink runs on the IO dispatcher and stops with an
 * error event when the input is invalid. Otherwise it passes only the selected contact to the
 * reset use case and turns the Result into one-off events. For phone resets it sends the number
 * stored through setFullValidatedNumber, so that call has to come first, or null is sent.
 */
package org.readium.r2.testapp.resetpassword.viewmodels

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import org.readium.r2.testapp.R
import org.readium.r2.testapp.network.MessageResponse
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.resetpassword.usecases.RequestPasswordResetUseCase
import org.readium.r2.testapp.utils.extensions.isValidEmail

class ForgotPasswordViewModel(
    private val resetHelper: RequestPasswordResetUseCase
) : ViewModel() {

    private var fullValidatedNumber: String? = null

    val isEmailSelected = MutableLiveData(true)

    val email = MutableLiveData<String?>()
    /**
     * Gives the string resource to show, or null when the email is non-empty and passes
     * isValidEmail.
     */
    val emailError = email.map {
        when {
            it.isNullOrEmpty() -> R.string.email_empty_error
            !it.isValidEmail() -> R.string.email_invalid_error
            else -> null
        }
    }
    val phone = MutableLiveData<String?>()
    val phoneCcpValidity = MutableStateFlow(false)
    /**
     * combine waits until both flows have emitted, and phone.asFlow emits nothing while phone has
     * no value. Until then this stays null.
     */
    val phoneError: LiveData<Int?> = combine(phone.asFlow(), phoneCcpValidity) { phone, isCcpNumberValid ->
        when {
            phone.isNullOrBlank() -> R.string.phone_empty_error
            !isCcpNumberValid -> R.string.phone_invalid_error
            else -> null
        }
    }.asLiveData()
    /**
     * It is recomputed only from the four sources wired in init, so changing isEmailSelected alone
     * does not update it.
     */
    val canSend = MediatorLiveData<Boolean>()

    init {
        setupSendSources()
    }

    fun setFullValidatedNumber(number: String) {
        fullValidatedNumber = number
    }

    /**
     * Reads the current values directly, so each error LiveData must have been observed or its
     * value may still be null.
     */
    private fun isEmailOrPhoneValid(): Boolean =
        if (isEmailSelected.value == true) {
            !email.value.isNullOrEmpty() && (emailError.value == null)
        } else {
            !phone.value.isNullOrEmpty() && (phoneError.value == null)
        }

    private fun setupSendSources() {
        canSend.addSource(email) { canSend.value = isEmailOrPhoneValid() }
        canSend.addSource(phone) { canSend.value = isEmailOrPhoneValid() }
        canSend.addSource(emailError) { canSend.value = isEmailOrPhoneValid() }
        canSend.addSource(phoneError) { canSend.value = isEmailOrPhoneValid() }
    }

    /**
     * A rendezvous channel, so each send suspends until a collector of events receives it, and
     * each event goes to one collector only.
     */
    private val eventChannel = Channel<ChannelEvent>()
    val events = eventChannel.receiveAsFlow()

    private val gson by lazy { Gson() }

    fun sendResetLink() = viewModelScope.launch(Dispatchers.IO) {
        checkPhoneOrEmail()
        // isEmailSelected starts as true, so it only fails if something sets it to null.
        val isEmailSelected = isEmailSelected.value!!
        val emailValue = if(isEmailSelected) email.value else null
        // The phone path sends the number passed to setFullValidatedNumber, not the raw phone
        // text; it is null if that was never called.
        val numberValue = if(!isEmailSelected) fullValidatedNumber else null
        when (val result = resetHelper.requestPasswordReset(emailValue, numberValue)) {
            is Result.Success -> {
                val emailOrPhone = if (isEmailSelected) emailValue else numberValue
                eventChannel.send(
                    ChannelEvent.ShowSuccessMessage(
                        R.string.forgot_password_reset_link_sent_successfully,
                        emailOrPhone ?: ""
                    )
                )
            }
            is Result.Failure -> when (result.statusCode) {
                400 -> eventChannel.send(ChannelEvent.ShowErrorMessage(R.string.forgot_password_provide_email_or_phone))
                404 -> {
                    @StringRes val errorMessage = parsePasswordResetError(result.errorBody?.string())
                    eventChannel.send(ChannelEvent.ShowErrorMessage(errorMessage))
                }
            }
            is Result.NetworkError -> eventChannel.send(ChannelEvent.ShowErrorMessage(R.string.network_error))
        }
    }

    // Reports invalid input and cancels the calling coroutine.
    private fun CoroutineScope.checkPhoneOrEmail() {
        if (!isEmailOrPhoneValid()) {
            // Launched in viewModelScope rather than the calling coroutine, so the error event is
            // still sent after that coroutine is cancelled.
            viewModelScope.launch {
                eventChannel.send(ChannelEvent.ShowErrorMessage(R.string.check_email_or_phone_error))
            }
            coroutineContext.cancel()
        }
    }

    /**
     * Reads the message field of the JSON body and maps the two known texts to specific strings. A
     * null body, malformed JSON or any other message ends up as generic_error.
     */
    private fun parsePasswordResetError(errorMessage: String?): Int =
        try {
            val message =
                gson.fromJson(errorMessage, MessageResponse::class.java).message
            when (message) {
                ErrorResponseMessages.EMAIL_NOT_FOUND -> R.string.forgot_password_email_not_found
                ErrorResponseMessages.PHONE_NOT_FOUND -> R.string.forgot_password_phone_not_found
                else -> R.string.generic_error
            }
        } catch (ex: Exception) {
            R.string.generic_error
        }

    sealed class ChannelEvent {
        data class ShowErrorMessage(val errorMessage: Int) : ChannelEvent()
        data class ShowSuccessMessage(val message: Int, val emailOrPhone: String) : ChannelEvent()
    }

    private object ErrorResponseMessages {
        const val EMAIL_NOT_FOUND = "Email not found"
        const val PHONE_NOT_FOUND = "Phone number not found"
    }
}
