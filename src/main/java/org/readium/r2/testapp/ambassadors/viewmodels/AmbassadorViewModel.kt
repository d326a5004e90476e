package org.readium.r2.testapp.ambassadors.viewmodels

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.readium.r2.testapp.R
import org.readium.r2.testapp.ambassadors.usecases.AmbassadorGeolocationUseCase
import org.readium.r2.testapp.network.MessageResponse
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.utils.EventChannel
import timber.log.Timber

/**
 * ViewModel for the ambassador registration screen.
 *
 * Handles ambassador code input and possible outcomes.
 *
 * @param ambassadorGeolocationHelper UseCase handling ambassador agent registration.
 */
class AmbassadorViewModel(
    private val ambassadorGeolocationHelper: AmbassadorGeolocationUseCase
) : ViewModel() {

    val ambassadorCode: MutableLiveData<String> = MutableLiveData()
    /**
     * An unset value counts as empty, but a code of only spaces passes and is sent as an empty
     * string after trimming.
     */
    val canSend: LiveData<Boolean> = ambassadorCode.map { !it.isNullOrEmpty() }
    val codeError: LiveData<Int?> = ambassadorCode.map {
        if (it.isNullOrEmpty()) R.string.ambassador_field_empty_error else null
    }
    val channel = EventChannel(Channel<Event>(Channel.BUFFERED), viewModelScope)

    private val gson by lazy { Gson() }
    /**
     * Runs on the IO dispatcher because an error body is read synchronously in matchErrorMessage.
     */
    fun sendAmbassadorGeolocation() = viewModelScope.launch(Dispatchers.IO) {
        // With no code entered nothing happens, not even the loading event.
        ambassadorCode.value?.let { code ->
            channel.send(Event.ShowLoading)

            when (val result = ambassadorGeolocationHelper.sendAmbassadorGeolocation(code.trim())) {
                is Result.Success -> {
                    channel.send(Event.StatusMessage(R.string.generic_success_message))
                    channel.send(Event.Navigate)
                }
                is Result.Failure -> parseErrorCode(result.statusCode, result.errorBody)
                is Result.NetworkError -> channel.send(Event.StatusMessage(R.string.network_error))
            }

            // Sent after every outcome, on success after Navigate.
            channel.send(Event.HideLoading)
        }
    }

    /**
     * Parses the HTTP status code and error body from a failed ambassador code request.
     *
     * It sends a corresponding message to the UI based on the error type.
     *
     * @param statusCode The HTTP status code returned by the server.
     * @param errorBody The response error body, if available.
     */
    private fun parseErrorCode(statusCode: Int?, errorBody: ResponseBody?) {
        // A null status code, as when no token was available, falls to the generic error.
        val messageRes = when (statusCode) {
            404 -> R.string.ambassador_invalid_code
            400 -> matchErrorMessage(errorBody)
            else -> R.string.ambassador_generic_error
        }
        channel.send(Event.StatusMessage(messageRes))
    }

    /**
     * Extracts the server-provided error message from the response body.
     *
     * Maps the message to a user-friendly localized string resource.
     *
     * @param errorBody The raw body of the 400-bad-request response.
     * @return A string resource ID representing the appropriate error message.
     */
    private fun matchErrorMessage(errorBody: ResponseBody?): Int {
        if (errorBody == null) return R.string.ambassador_generic_error

        // An unreadable or non-JSON body maps to the generic error instead of throwing out of the
        // coroutine.
        val message = try {
            // string() consumes the body, so it can be read only once.
            val json = errorBody.string()
            // A body without a message field yields null, which matches no case below.
            gson.fromJson(json, MessageResponse::class.java).message
        } catch (e: Exception) {
            return R.string.ambassador_generic_error
        }

        return when (message) {
            ErrorResponseMessages.DEVICE_ALREADY_REGISTERED -> R.string.device_registered_error
            ErrorResponseMessages.MISSING_FIELDS -> {
                // The user still sees only the generic error; the log records the cause.
                Timber.e("Missing fields in ambassador code request.")
                R.string.ambassador_generic_error
            }

            else -> R.string.ambassador_generic_error
        }
    }

    /**
     * Contains the known server-side error messages for ambassador code requests.
     *
     * Used to compare against the message from the error response.
     */
    private object ErrorResponseMessages {
        /**
         * Must match the server text exactly, including the trailing period; the comparison is
         * case-sensitive.
         */
        const val DEVICE_ALREADY_REGISTERED = "Mobile device already used."
        const val MISSING_FIELDS = "Missing fields"
    }

    sealed class Event {
        object ShowLoading : Event()
        object HideLoading : Event()
        object Navigate : Event()
        data class StatusMessage(@StringRes val messageRes: Int) : Event()
    }
}
