/*
 * Loads the root OPDS catalog from a fixed URL and exposes it with a loading flag and one-shot
 * errors. loadRootOPDSFeed gets an access token through RxJava. fetchFeed then runs on the IO
 * dispatcher, parses the bytes with OPDS1Parser and emits the result into a StateFlow that
 * observers read as LiveData. Errors from either step are mapped by handleErrors to string
 * resource ids posted as events.
 */
package org.readium.r2.testapp.opds.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import io.reactivex.disposables.CompositeDisposable

import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.readium.r2.opds.OPDS1Parser
import org.readium.r2.shared.opds.ParseData
import org.readium.r2.testapp.R
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.toResult
import org.readium.r2.testapp.repositories.FeedRepository
import org.readium.r2.testapp.utils.Event
import org.readium.r2.testapp.utils.postEvent

import timber.log.Timber

class RootFeedViewModel(application: Application) : AndroidViewModel(application) {

    private val repository by lazy {
        FeedRepository(application)
    }
    private val disposablesToClear = CompositeDisposable()

    private val _error: MutableLiveData<Event<Int>> = MutableLiveData()
    val error: LiveData<Event<Int>>
        get() = _error

    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData(true)
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    /**
     * Fixed base URL given to the parser for resolving the feed's relative links.
     */
    private val parseUrl = URL("https://feeds.example/catalog/v2")

    /**
     * Holds only the latest parsed feed and is null until the first successful parse. emit can be
     * called from the IO coroutine without postValue.
     */
    private val _rootOPDSFeed: MutableStateFlow<ParseData?> = MutableStateFlow(null)
    val rootOPDSFeed: LiveData<ParseData?>
        get() = _rootOPDSFeed.asLiveData()

    fun loadRootOPDSFeed() {
        disposablesToClear.add(repository.getValidAccessToken()
            .subscribe({ token ->
                fetchFeed(token)
            }, { error ->
                handleErrors(error.toResult())
            })
        )
    }

    /**
     * Only Success leads to parsing; every other result goes to handleErrors.
     */
    private fun fetchFeed(token: String) = viewModelScope.launch(Dispatchers.IO) {
        when (val result = repository.getRootOPDSFeed(token)) {
            is Result.Success -> {
                try {
                    val response = result.data?.bytes()
                    // A null body makes response!! throw, which lands in the catch and is reported
                    // as a parsing error.
                    val opds = OPDS1Parser.parse(response!!, parseUrl)
                    _isLoading.postValue(false)
                    _rootOPDSFeed.emit(opds)
                } catch (e: Exception) {
                    _error.postEvent(R.string.opds_parsing_failed)
                    _isLoading.postValue(false)
                }
            }
            else -> {
                handleErrors(result)
            }
        }
    }

    private fun handleErrors(error: Result<*>) = when (error) {
        is Result.Failure -> handleFailure(error)
        is Result.NetworkError -> handleNetworkError()
        else -> {}
    }

    /**
     * Both branches clear the loading flag; only non-401 statuses are logged.
     */
    private fun handleFailure(result: Result.Failure) = if (result.statusCode == 401) {
        _error.postEvent(R.string.authentication_error)
        _isLoading.postValue(false)
    } else {
        _error.postEvent(R.string.opds_getting_failed)
        _isLoading.postValue(false)
        Timber.d("Connecting to OPDS raised status code: ${result.statusCode}")
    }

    private fun handleNetworkError() {
        _isLoading.postValue(false)
        _error.postEvent(R.string.network_error)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the pending token subscription; a running fetch coroutine is cancelled along
        // with viewModelScope.
        disposablesToClear.clear()
    }
}
