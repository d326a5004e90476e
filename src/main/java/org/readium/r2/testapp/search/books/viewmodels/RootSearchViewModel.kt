/*
 * Loads the list of search languages for a search screen and exposes it, with a loading flag,
 * through LiveData, and reports failures as one-off error events on an event channel. A factory
 * builds the view model by wiring an OPDS REST service into a languages repository and combining
 * it with an account-backed token use case. Callers must call getSearchLanguages themselves.
 * isLoading starts true and turns false once the result has been handled.
 */
package org.readium.r2.testapp.search.books.viewmodels

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.readium.r2.testapp.R
import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCaseImpl
import org.readium.r2.testapp.network.OPDSRestApi
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.ServiceBuilder
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.search.books.models.SearchLanguagesRepository
import org.readium.r2.testapp.search.books.usecases.GetSearchLanguagesUseCase
import org.readium.r2.testapp.search.books.usecases.GetSearchLanguagesUseCaseImpl
import org.readium.r2.testapp.utils.EventChannel

class RootSearchViewModel(
    private val languagesHelper: GetSearchLanguagesUseCase
) : ViewModel() {

    sealed class Event {
        data class ErrorMessage(@StringRes val messageRes: Int) : Event()
    }

    private val _isLoading = MutableLiveData(true)
    val isLoading: LiveData<Boolean> = _isLoading
    val channel = EventChannel(Channel<Event>(Channel.BUFFERED), viewModelScope)

    /**
     * Starts as null, so observers see null until the first successful load; a Success whose data
     * is null also posts null.
     */
    private val _languages = MutableLiveData<List<String>>(null)
    val languages: LiveData<List<String>> = _languages

    fun getSearchLanguages(): Job =
        viewModelScope.launch(Dispatchers.Default) {
            when (val result = languagesHelper.getSearchLanguages()) {
                is Result.Success -> {
                    // Blank entries are dropped before upper-casing with the device locale, e.g.
                    // ["en", " ", "fr"] becomes ["EN", "FR"].
                    _languages.postValue(
                        result.data?.languages
                            ?.filter { it.isNotBlank() }
                            ?.map { it.uppercase(Locale.getDefault()) }
                    )
                }
                is Result.Failure -> handleFailure(result)
                is Result.NetworkError -> {
                    channel.send(
                        Event.ErrorMessage(R.string.network_error)
                    )
                }
            }
            // Reached after every branch, including the error events, so the loading flag is
            // cleared even when loading fails.
            _isLoading.postValue(false)
        }

    private fun handleFailure(result: Result.Failure) {
        // A 401 status gets the authentication message; any other code, such as 500, gets the
        // generic message.
        when (result.statusCode) {
            401 -> channel.send(
                Event.ErrorMessage(R.string.authentication_error)
            )
            else -> channel.send(
                Event.ErrorMessage(R.string.something_went_wrong)
            )
        }
    }

    companion object {
        fun createFactory(application: Application) =
            object : ViewModelProvider.Factory {
                // Only RootSearchViewModel or one of its supertypes is accepted; any other class
                // throws IllegalAccessException.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    when {
                        modelClass.isAssignableFrom(
                            RootSearchViewModel::class.java
                        ) -> {
                            @Suppress("UNCHECKED_CAST")
                            return createRootSearchViewModelFrom(application) as T
                        }
                        else -> throw IllegalAccessException("Unk" +
                                "nown ViewModel class")
                    }
                }

            }
    }
}

private fun createRootSearchViewModelFrom(application: Application): RootSearchViewModel {

    val api = ServiceBuilder.buildService(OPDSRestApi::class.java)
    val remoteSearchRepo = SearchLanguagesRepository(api)

    // The repository is obtained from the application context rather than from an activity
    // context.
    val accountRepo = AccountRepository.getInstance(application.applicationContext)
    val tokenUseCase = GetTokenUseCaseImpl(accountRepo)
    val searchUseCase = GetSearchLanguagesUseCaseImpl(remoteSearchRepo, tokenUseCase)

    return RootSearchViewModel(searchUseCase)

}
