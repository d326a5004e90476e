/*
 * Backs a user-switching screen by exposing the parent account and a list of children loaded
 * through SwitchUserUseCase. Failures become one-off events that the UI collects from events.
 * Children load only after onStart or onManualRefresh sends a Refresh value into
 * refreshTriggerChannel. switchUser first gets a valid access token from AccountRepository through
 * an Rx subscription, then calls the use case on the IO dispatcher and reports success, HTTP
 * failure or offline state as events. Rx subscriptions are held in a CompositeDisposable, which
 * onCleared clears.
 */
package org.readium.r2.testapp.usermanagement.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import org.readium.r2.testapp.R
import org.readium.r2.testapp.domain.model.AccountDbModel
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.toResult
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.usermanagement.usecases.SwitchUserUseCase
import org.readium.r2.testapp.utils.Resource
import timber.log.Timber

class SwitchUserViewModel(
    application: Application,
    private val useCase: SwitchUserUseCase,
) : AndroidViewModel(application) {

    private val accountRepository = AccountRepository.getInstance(application)

    private val disposablesToClear = CompositeDisposable()
    /**
     * This channel is a rendezvous channel, so each send suspends until children collects it.
     * Because children uses SharingStarted.Lazily, that collection starts only at its first
     * subscriber.
     */
    private val refreshTriggerChannel = Channel<Refresh>()
    private val refreshTrigger = refreshTriggerChannel.receiveAsFlow()
    var caller = Caller.NONE
    val parent = useCase.getParent().asLiveData()

    // Each refresh trigger restarts the children query, cancelling the previous one
    val children: StateFlow<Resource<List<AccountDbModel>>?> =
        refreshTrigger
            .transformLatest { refresh ->
                emitAll(
                    useCase.getAllChildren(
                        refresh == Refresh.FORCE,
                        {},
                        handleThrowableErrors()
                    )
                )
            }
            .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Every send is launched in viewModelScope so the caller never suspends. Each event reaches
     * only one collector.
     */
    private val eventChannel = Channel<ChannelEvent>()
    val events: Flow<ChannelEvent> = eventChannel.receiveAsFlow()

    private val isCurrentUserParent = useCase.isUserParent().asLiveData()

    sealed class ChannelEvent {
        data class ShowErrorMessage(val errorMessage: Int) : ChannelEvent()
        data class ShowUserMessage(val name: String) : ChannelEvent()
        object ShowUserOfflineMessage : ChannelEvent()
    }

    /**
     * Eagerly keeps the value current before any UI collects it. The value is null until parent
     * emits, and also while the parent itself is null.
     */
    val parentLoginSource = useCase.getParent()
        .map { it?.loginSource }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The returned lambda maps a Throwable through toResult. A Failure goes to status-code
     * handling and a NetworkError posts the network message. Any other result kind is ignored.
     */
    private fun handleThrowableErrors(): (Throwable) -> Unit = { throwable ->
        when (val result = throwable.toResult()) {
            is Result.Failure -> handleFailure(result)
            is Result.NetworkError -> handleNetworkError()
            else -> Unit
        }
    }

    /**
     * A 401 code shows authentication_error, while any other code, for example 500, shows
     * something_went_wrong. Both cases log the code.
     */
    private fun handleFailure(result: Result.Failure) {
        when (result.statusCode) {
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                Timber.i("Http error code: ${result.statusCode}")
                viewModelScope.launch {
                    eventChannel.send(ChannelEvent.ShowErrorMessage(R.string.authentication_error))
                }
            }
            else -> {
                Timber.i("Http error code: ${result.statusCode}")
                viewModelScope.launch {
                    eventChannel.send(ChannelEvent.ShowErrorMessage(R.string.something_went_wrong))
                }
            }
        }
    }

    private fun handleNetworkError() {
        Timber.i("Network Error!")
        viewModelScope.launch {
            eventChannel.send(ChannelEvent.ShowErrorMessage(R.string.network_error))
        }
    }

    fun onStart() {
        // No refresh is sent while a load is in progress. Since children starts as null, the first
        // onStart always sends.
        if (children.value !is Resource.Loading) {
            viewModelScope.launch {
                refreshTriggerChannel.send(Refresh.NORMAL)
            }
        }
    }

    fun onManualRefresh() {
        if (children.value !is Resource.Loading) {
            viewModelScope.launch {
                refreshTriggerChannel.send(Refresh.FORCE)
            }
        }
    }

    fun switchUser(username: String) {
        val handleError = handleThrowableErrors()

        disposablesToClear.add(
            accountRepository.getValidAccessToken()
                .subscribe({ token ->
                    switchUserWithToken(token, username)
                }, { throwable ->
                    handleError(throwable)
                })
        )
    }

    /**
     * This runs on Dispatchers.IO, and each event is sent from its own launch in viewModelScope. A
     * NetworkError here shows the offline message rather than the network_error string that
     * handleThrowableErrors uses.
     */
    private fun switchUserWithToken(token: String, username: String) = viewModelScope.launch(Dispatchers.IO) {
        when (val result = useCase.switchUserWithToken(token, username)) {
            is Result.Success -> {
                viewModelScope.launch {
                    eventChannel.send(ChannelEvent.ShowUserMessage(result.data!!))
                }
            }
            is Result.Failure -> {
                handleFailure(result)
            }
            is Result.NetworkError -> {
                viewModelScope.launch {
                    eventChannel.send(ChannelEvent.ShowUserOfflineMessage)
                }
            }
        }
    }

    /**
     * This returns the LiveData built once at construction. By contrast, isUserParent calls the
     * use case again on every call.
     */
    fun isCurrentUserParent() = isCurrentUserParent

    fun isUserParent() = useCase.isUserParent()

    override fun onCleared() {
        super.onCleared()

        // Clearing disposes the token subscriptions from switchUser, so their callbacks do not run
        // after the ViewModel is cleared.
        disposablesToClear.clear()
    }

    /**
     * FORCE passes true as the first argument to getAllChildren, and NORMAL passes false.
     */
    enum class Refresh {
        FORCE, NORMAL
    }

    enum class Caller {
        SETTINGS_BUTTON, ADD_PROFILE_BUTTON, NONE
    }
}
