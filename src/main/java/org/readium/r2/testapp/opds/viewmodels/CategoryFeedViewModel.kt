/*
 * Loads one OPDS category feed for a caller-supplied URL and exposes it, a loading flag and
 * one-shot error messages as LiveData. getCategoryFeed first gets an access token through an
 * RxJava subscription. fetchFeed then downloads the feed on the IO dispatcher and parses it with
 * OPDS1Parser. Results and errors reach observers through background-thread postValue and
 * postEvent calls.
 */
package org.readium.r2.testapp.opds.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import io.reactivex.disposables.CompositeDisposable

import java.net.URL

import kotlinx.coroutines.Dispatchers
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

class CategoryFeedViewModel(application: Application) : AndroidViewModel(application) {

    private val repository by lazy {
        FeedRepository(application)
    }
    private val disposablesToClear = CompositeDisposable()

    /**
     * Starts as null, so observers see no error until a failure posts a string resource id wrapped
     * in an Event.
     */
    private val _error: MutableLiveData<Event<Int>> = MutableLiveData(null)
    val error: LiveData<Event<Int>>
        get() = _error

    /**
     * True from construction, so a screen shows progress before getCategoryFeed runs.
     */
    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData(true)
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    private val _categoryFeed = MutableLiveData<ParseData?>()
    val categoryFeed: LiveData<ParseData?>
        get() = _categoryFeed

    fun getCategoryFeed(url: String) {
        // A token error is converted with toResult and routed to handleErrors, so the feed request
        // is never made.
        disposablesToClear.add(repository.getValidAccessToken()
            .subscribe(
                { token ->
                    fetchFeed(token, url)
                },
                { error ->
                    handleErrors(error.toResult())
                }
            )
        )
    }

    private fun fetchFeed(token: String, url: String) = viewModelScope.launch(Dispatchers.IO) {
        when (val result = repository.getCategoryFeed(token, url)) {
            is Result.Success -> {
                try {
                    val response = result.data?.bytes()
                    // The requested url itself is the base for resolving the feed's relative
                    // links.
                    val opds = OPDS1Parser.parse(response!!, URL(url))
                    _isLoading.postValue(false)
                    _categoryFeed.postValue(opds)
                } catch (e: Exception) {
                    _error.postEvent(R.string.opds_parsing_failed)
                    _isLoading.postValue(false)
                    Timber.e(e)
                }
            }
            else -> {
                handleErrors(result)
            }
        }
    }

    /**
     * Other result kinds are ignored.
     */
    private fun handleErrors(error: Result<*>) = when (error) {
        is Result.Failure -> handleFailure(error)
        is Result.NetworkError -> handleNetworkError()
        else -> {}
    }

    /**
     * A 401 posts an authentication error; any other status posts a generic fetch error and logs
     * the code.
     */
    private fun handleFailure(result: Result.Failure) = if (result.statusCode == 401) {
        _error.postEvent(R.string.authentication_error)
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
        // Disposes the token subscription if it is still pending; coroutines in viewModelScope are
        // cancelled by the framework.
        disposablesToClear.clear()
    }
}
