/*
 * Runs a search feed request and holds the state that a search screen and its filter dialog
 * observe. Query, level and language are edited in state flows exposed as LiveData, while
 * savedLevel and savedLanguage keep the last applied filters. applyFilters copies the edits into
 * that saved pair, and initDialogFilters copies the pair back, so edits in a dialog closed without
 * applying can be discarded. getSearchFeed collects a status flow from the use case on an IO
 * coroutine and posts the loading state, the feed data and error events. On success it can also
 * rebuild the language list from the feed's publications.
 */
package org.readium.r2.testapp.search.books.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.readium.r2.shared.opds.ParseData
import org.readium.r2.shared.publication.Publication
import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCase
import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCaseImpl
import org.readium.r2.testapp.repositories.FeedRepository
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.search.usecases.SearchFeedUseCase
import org.readium.r2.testapp.search.usecases.SearchFeedUseCaseImpl
import org.readium.r2.testapp.utils.Event
import org.readium.r2.testapp.utils.Status
import org.readium.r2.testapp.utils.postEvent

/**
 * To handle the result of a Search request
 */
class SearchFeedViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Last applied filters, used as getSearchFeed's defaults; _level and _language instead hold
     * edits that may not have been applied yet.
     */
    private var savedLevel: String? = null
    private var savedLanguage: String? = null

    /**
     * The lazy value is first read when feedHelper is built during construction, so the repository
     * is created then.
     */
    private val repository: FeedRepository by lazy { FeedRepository(application) }

    // use cases;
    private val getTokenHelper: GetTokenUseCase =
        GetTokenUseCaseImpl(AccountRepository.getInstance(application))
    private val feedHelper: SearchFeedUseCase =
        SearchFeedUseCaseImpl(repository, getTokenHelper)

    val error: LiveData<Event<Int>>
        get() = _error
    private val _error = MutableLiveData<Event<Int>>()

    val isLoading: LiveData<Boolean>
        get() = _isLoading
    /**
     * Starts as true so the screen shows loading before the first request reports a status.
     */
    private val _isLoading = MutableLiveData(true)

    val searchFeed: LiveData<ParseData>
        get() = _searchFeed
    private val _searchFeed = MutableLiveData<ParseData>()

    val query: LiveData<String?>
        get() = _query.asLiveData()
    private val _query = MutableStateFlow<String?>(null)

    val level: LiveData<String?>
        get() = _level.asLiveData()
    private val _level = MutableStateFlow<String?>(null)

    val languageList: LiveData<List<String>>
        get() = _languageList.asLiveData()
    private val _languageList = MutableStateFlow<List<String>>(ArrayList())

    val language: LiveData<String?>
        get() = _language.asLiveData()
    private val _language = MutableStateFlow<String?>(null)

    private val _searchResultText =
        MutableStateFlow<Pair<String?, String?>>(Pair(null, null))
    val searchResultText: LiveData<Pair<String?, String?>> = _searchResultText.asLiveData()

    fun applyFilters() {
        savedLevel = _level.value
        savedLanguage = _language.value
        // Exposes only the applied pair, for example ("A1", null) when just a level was chosen.
        _searchResultText.value = Pair(savedLevel, savedLanguage)
    }

    fun initDialogFilters() {
        _level.value = savedLevel
        _language.value = savedLanguage
    }

    /**
     * Each omitted argument keeps its current value, so setSelectedFilters(newQuery = "cats")
     * changes only the query; the saved filters are not touched.
     */
    fun setSelectedFilters(
        newQuery: String? = _query.value,
        newLevel: String? = _level.value,
        newLanguage: String? = _language.value
    ) {
        _query.value = newQuery
        _level.value = newLevel
        _language.value = newLanguage
    }


    fun setLevel(newLevel: String) {
        // Acts as a toggle: choosing "A1" twice leaves null, while choosing a different level
        // replaces the current one.
        _level.value = if (_level.value == newLevel) null else newLevel
    }

    fun setLanguage(newLanguage: String) {
        _language.value = if (_language.value == newLanguage) null else newLanguage
    }


    /**
     * Clears both the edited and the saved filters, but leaves the query and searchResultText as
     * they are.
     */
    fun clearFilters() {
        _level.value = null
        _language.value = null
        savedLevel = null
        savedLanguage = null
    }

    /**
     * Fetch the search feed for the given query and filters,
     * @param shouldUpdateLanguages, to populate the languages filter list.
     */
    fun getSearchFeed(
        query: String? = _query.value,
        level: String? = savedLevel,
        language: String? = savedLanguage,
        shouldUpdateLanguages: Boolean = true
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        // A null query or filter is sent as an empty string. By default the filters come from the
        // saved pair, not from unapplied dialog edits.
        feedHelper.getSearchFeed(query = query ?: "", level = level ?: "", language = language ?: "")
            .collect { status ->
                when (status) {
                    is Status.Loading -> _isLoading.postValue(true)
                    is Status.Success -> {
                        _isLoading.postValue(false)
                        _searchFeed.postValue(status.data!!)
                        if (shouldUpdateLanguages) {
                            // Launches its own coroutine on the Default dispatcher, so the
                            // language list can change after the feed has been posted.
                            updateLanguageList(status.data)
                        }
                    }
                    is Status.Failure -> {
                        _isLoading.postValue(false)
                        handleFailure(status)
                    }
                }
            }
    }

    /**
     * Set the languageList by iterating a search Publications's metadata.language.
     * used to set the possible values for the Language filter.
     */
    private fun updateLanguageList(feedData: ParseData?) =
        viewModelScope.launch(Dispatchers.Default) {
            val publicationList: List<Publication>? =
                if (feedData?.feed == null) {
                    // With no feed, the list is emptied and the coroutine returns before
                    // collecting any languages.
                    _languageList.value = ArrayList()
                    return@launch
                } else {
                    (feedData.feed!!.groups.map { it.publications }.flatten()
                            + feedData.feed!!.publications)
                }
            // Languages from grouped and ungrouped publications are flattened and then
            // deduplicated through a set, which keeps first-seen order, for example [en] and [fr,
            // en] give [en, fr].
            _languageList.value =
                publicationList?.map { it.metadata.languages }?.flatten()
                    ?.toSet()?.toList() ?: emptyList()
        }

    /**
     * Post the failure's message, if any, as an error event.
     */
    private fun handleFailure(failure: Status.Failure) {
        // A failure without a message resource posts no event; loading has already been set to
        // false by the caller.
        failure.messageRes?.let {
            _error.postEvent(it)
        }
    }
}
