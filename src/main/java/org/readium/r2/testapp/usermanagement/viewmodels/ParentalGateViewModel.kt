/*
 * Guards a user switch behind a task answer. The screen binds answer and calls setUserData before
 * checkAnswerAndSwitch. A wrong answer emits only IncorrectAnswer. A right answer emits a status
 * message and starts switchToUser on the IO dispatcher. switchToUser calls the persisted switch
 * use case and maps its Result to status messages, plus Navigate on success. Every outcome reaches
 * the UI through the one channel exposed as events.
 */
package org.readium.r2.testapp.usermanagement.viewmodels

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.readium.r2.testapp.R
import org.readium.r2.testapp.domain.model.LoginSource
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.usermanagement.models.ParentalGateTask
import org.readium.r2.testapp.usermanagement.usecases.PersistedSwitchUseCase
import timber.log.Timber

class ParentalGateViewModel(
    private val switchUserHelper: PersistedSwitchUseCase
) : ViewModel() {

    /**
     * Both stay null until setUserData. switchToUser refuses a null or blank username and a null
     * source.
     */
    private var username: String? = null
    private var userLoginSource: LoginSource? = null
    /**
     * One instance serves both equationText and checkEquation, so the shown text and the check use
     * the same task object.
     */
    private val equation = ParentalGateTask()

    val answer = MutableLiveData<String>()
    /**
     * Maps a null or empty answer to a string resource ID and anything else to null. For example,
     * "" gives field_empty_error and "7" gives null.
     */
    val answerError = answer.map { sequence ->
        if (sequence.isNullOrEmpty()) R.string.field_empty_error else null
    }

    val equationText: String
        get() = equation.getEquationText()

    /**
     * Created with default capacity, so each send suspends until a collector takes it. Events are
     * delivered once and not replayed.
     */
    private val eventChannel = Channel<ChannelEvent>()
    val events = eventChannel.receiveAsFlow()

    fun checkAnswerAndSwitch() {
        // An answer that was never set is checked as an empty string.
        val answerValue = answer.value ?: ""
        if (!equation.checkEquation(answerValue)) {
            sendIncorrectAnswerEvent()
            return
        }
        sendCorrectAnswerEvent()
        // Reached only after checkEquation accepts the answer.
        switchToUser()
    }

    private fun sendIncorrectAnswerEvent() {
        viewModelScope.launch {
            eventChannel.send(
                ChannelEvent.IncorrectAnswer(R.string.parental_gate_incorrect_answer)
            )
        }
    }

    private fun sendCorrectAnswerEvent() {
        viewModelScope.launch {
            eventChannel.send(
                ChannelEvent.ShowStatusMessage(R.string.parental_gate_correct_answer)
            )
        }
    }

    fun setUserData(username: String, loginSource: LoginSource) {
        this.username = username
        this.userLoginSource = loginSource
    }

    /**
     * If setUserData was not called first, this logs and reports a generic error instead of
     * calling the use case.
     */
    private fun switchToUser() = viewModelScope.launch(Dispatchers.IO) {
        val usernameValue = this@ParentalGateViewModel.username
        val loginSource = this@ParentalGateViewModel.userLoginSource
        if (usernameValue.isNullOrBlank() || loginSource == null) {
            Timber.e("Username and/or login source are empty!")
            eventChannel.send(
                ChannelEvent.ShowStatusMessage(R.string.something_went_wrong)
            )
            return@launch
        }

        val result =
            switchUserHelper.switchUserPersisted(usernameValue, loginSource)
        // Success sends the status message and then Navigate, in that order. Failure is split by
        // status code. NetworkError gets its own message.
        when (result) {
            is Result.Success -> {
                eventChannel.send(ChannelEvent.ShowStatusMessage(R.string.switched_to_parent))
                eventChannel.send(ChannelEvent.Navigate)
            }
            is Result.Failure -> handleFailure(result)
            is Result.NetworkError -> {
                eventChannel.send(
                    ChannelEvent.ShowStatusMessage(R.string.network_error)
                )
            }
        }
    }

    private suspend fun handleFailure(result: Result.Failure) {
        logFailure(result)
        // Only 401 gets the authentication message. Any other code, including null, gets the
        // generic one.
        if (result.statusCode == 401) {
            eventChannel.send(
                ChannelEvent.ShowStatusMessage(R.string.authentication_error)
            )
        } else {
            eventChannel.send(
                ChannelEvent.ShowStatusMessage(R.string.something_went_wrong)
            )
        }
    }

    /**
     * Runs in its own IO coroutine, so handleFailure sends its message without waiting for logging
     * to finish.
     */
    private fun logFailure(result: Result.Failure) = viewModelScope.launch(Dispatchers.IO) {
        result.statusCode?.let { Timber.e("error code: $it") }
        try {
            // Reading the error body can throw. The exception is caught and logged so the failure
            // message is still sent.
            result.errorBody?.string()?.let { Timber.e("error message: $it") }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The one-shot messages the UI collects from events. Both data classes carry string resource
     * IDs.
     */
    sealed class ChannelEvent {
        data class IncorrectAnswer(@StringRes val errorMessage: Int) : ChannelEvent()
        data class ShowStatusMessage(@StringRes val message: Int) : ChannelEvent()
        object Navigate : ChannelEvent()
    }
}
