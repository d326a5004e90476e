/*
 * Checks a verification code the user types and sends it to be verified, reporting each outcome as
 * a one-shot event. The input in verificationCode feeds verificationCodeError, and both are
 * combined with a start-up timer to decide whether verifying is allowed. verifyCode and
 * resendVerificationCode call the use case on the IO dispatcher and wrap the request in
 * ShowLoading and HideLoading events on the shared channel, turning each Result variant into a
 * status message. The body of a failed verify is parsed as JSON and matched against known server
 * message texts.
 */
package org.readium.r2.testapp.register.viewmodels

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.readium.r2.testapp.R
import org.readium.r2.testapp.network.MessageResponse
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.register.usecases.VerifyEmailOrPhoneUseCase
import org.readium.r2.testapp.utils.EventChannel
import timber.log.Timber

/**
 * Counted from the ViewModel's creation because delayState starts eagerly; 20000 ms is twenty
 * seconds.
 */
private const val VERIFY_BUTTON_DELAY_MILLIS = 20000L

class VerifyEmailOrPhoneViewModel(
    private val verificationHelper: VerifyEmailOrPhoneUseCase
) : ViewModel() {

    val verificationCode = MutableLiveData<String>()

    /**
     * The checks run in order and the first failing rule wins: "" gives the empty error, "12a456"
     * the content error, "12345" the length error, and "123456" gives null, meaning the code is
     * valid.
     */
    val verificationCodeError: LiveData<Int?> = verificationCode.map { code ->
        when {
            code.isNullOrEmpty() -> R.string.verify_code_empty_error
            !TextUtils.isDigitsOnly(code) -> R.string.verify_code_invalid_content_error
            code.length != VerificationCodeConstants.VERIFICATION_CODE_LENGTH -> R.string.verify_code_invalid_length_error
            else -> null
        }
    }

    /**
     * One buffered channel carries the events of every action, in the order they are sent.
     */
    val channel = EventChannel(Channel<Event>(Channel.BUFFERED), viewModelScope)

    /*
    * Becomes true once VERIFY_BUTTON_DELAY_MILLIS has passed, keeping the verify button
    * disabled until then.
    */
    private val delayState = flow {
        delay(VERIFY_BUTTON_DELAY_MILLIS)
        emit(true)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * combine waits until every source has emitted, so this has no value until verificationCode is
     * first set; after that it is true only for a non-empty, valid code once the delay has ended.
     */
    val canSendVerification = combine(
        verificationCode.asFlow(),
        verificationCodeError.asFlow(),
        delayState,
    ) { code, codeError, delayEnd ->
        !code.isNullOrEmpty() && codeError == null && delayEnd
    }.asLiveData()

    fun verifyCode(): Job = viewModelScope.launch(Dispatchers.IO) {
        // For a null code only this message is sent; the let below is skipped, so no loading
        // events follow.
        if (verificationCode.value == null) {
            channel.send(Event.StatusMessage(R.string.wrong_verification_code_message))
        }
        verificationCode.value?.let { code ->
            channel.send(Event.ShowLoading)
            when (val result = verificationHelper.verify(code)) {
                is Result.Success -> {
                    channel.send(Event.StatusMessage(R.string.verify_success))
                    // Navigate is sent after the success message, so observers receive the message
                    // first.
                    channel.send(Event.Navigate)
                }
                is Result.Failure -> result.errorBody.let { errorBody ->
                    handleVerificationError(errorBody?.string())
                }
                is Result.NetworkError -> {
                    channel.send(Event.StatusMessage(R.string.network_error))
                }
            }
            // Sent after every result branch, matching the ShowLoading sent before the request.
            channel.send(Event.HideLoading)
        }
    }

    private fun handleVerificationError(errorMessage: String?) {
        // A parse exception ends the method early with the generic message and logs the cause.
        val response: MessageResponse = try {
            gson.fromJson(errorMessage, MessageResponse::class.java)
        } catch (e: Exception) {
            channel.send(Event.StatusMessage(R.string.generic_error))
            Timber.e(e)
            return
        }

        // Matches exact server texts; any other message is logged and shown as the generic error.
        val message = when (response.message) {
            VerificationErrorResponses.WRONG_CODE_OR_EMAIL -> R.string.verify_email_error
            VerificationErrorResponses.WRONG_CODE_OR_PHONE -> R.string.verify_phone_error
            VerificationErrorResponses.WRONG_CODE -> R.string.wrong_verification_code_message
            else -> {
                Timber.e(response.message)
                R.string.generic_error
            }
        }
        channel.send(Event.StatusMessage(message))
    }

    fun resendVerificationCode(): Job = viewModelScope.launch(Dispatchers.IO) {
        channel.send(Event.ShowLoading)
        when (val result = verificationHelper.resendVerificationCode()) {
            is Result.Success -> {
                channel.send(Event.StatusMessage(R.string.verify_resend_verification_code_successful))
            }
            is Result.Failure -> result.errorBody.let { errorBody ->
                Timber.e(errorBody?.string())
                // Every failure body leads to the resend-limit message; the body itself is only
                // logged.
                channel.send(Event.StatusMessage(R.string.maximum_number_of_resend_codes))
            }
            is Result.NetworkError -> {
                channel.send(Event.StatusMessage(R.string.network_error))
            }
        }
        channel.send(Event.HideLoading)
    }

    /**
     * Created on first use, which happens only when a failed verify body must be parsed.
     */
    private val gson: Gson by lazy {
        Gson()
    }

    private object VerificationCodeConstants {
        const val VERIFICATION_CODE_LENGTH = 6
    }

    private object VerificationErrorResponses {
        const val WRONG_CODE_OR_EMAIL = "Wrong username, verification code or email."
        const val WRONG_CODE_OR_PHONE = "Wrong username, verification code or phone number."
        const val WRONG_CODE = "Wrong verification code."

        const val USERNAME_MISSING = "username not provided."
        const val MISSING_EMAIL_AND_PHONE = "Should provide either email or phoneNumber."
    }

    sealed class Event {
        object ShowLoading : Event()
        object HideLoading : Event()
        object Navigate : Event()
        data class StatusMessage(val messageRes: Int) : Event()
    }
}
