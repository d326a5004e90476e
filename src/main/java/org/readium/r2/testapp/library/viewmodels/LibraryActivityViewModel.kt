/*
 * Exposes the library screen's state as LiveData built from the account flow in BookRepository and
 * the preferences flow in UserPreferencesRepository. The book list is queried again whenever the
 * account or the sort order changes, while grid mode and button colour come only from preferences.
 * Toggling the layout reads the current preference once and writes its opposite.
 */
package org.readium.r2.testapp.library.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.readium.r2.testapp.R
import org.readium.r2.testapp.analytics.CompleteBookModel
import org.readium.r2.testapp.db.BookDbModel
import org.readium.r2.testapp.repositories.BookRepository
import org.readium.r2.testapp.repositories.userpreferences.UserPreferencesRepository
import org.readium.r2.testapp.utils.Event

class LibraryActivityViewModel(application: Application) : AndroidViewModel(application) {

    private val booksRepository: BookRepository by lazy { BookRepository.getInstance(application) }
    internal val userPreferencesRepository: UserPreferencesRepository =
        UserPreferencesRepository.getInstance(application)

    /**
     * combine emits when either source changes, and flatMapLatest cancels the previous query, so
     * only the newest account and sort order pair feeds allBooks. A null account gives an empty
     * list.
     */
    private val allBooksFlow = booksRepository.getAccountFlow()
        .combine(userPreferencesRepository.preferencesFlow) { accounts, preferences -> accounts to preferences.sortOrder }
        .flatMapLatest { (accounts, sortOrder) ->
            val username = accounts?.username ?: return@flatMapLatest flowOf(arrayListOf())

                booksRepository.getOwnedBooks(username, sortOrder)
        }

    val allBooks: LiveData<List<BookDbModel>> = allBooksFlow.asLiveData()

    val isGridModeEnabled: LiveData<Boolean> =
        userPreferencesRepository.preferencesFlow.map { preferences ->
            preferences.isGridModeEnabled
        }.asLiveData()

    val buttonColorRes: LiveData<Int> =
        userPreferencesRepository.preferencesFlow.map { preferences ->
            if (preferences.isGridModeEnabled) {
                R.color.text_black
            } else {
                R.color.redesign_accent_lighter_purple

            }
        }.asLiveData()

    /**
     * flowOn moves the upstream account lookup and count query onto the IO dispatcher. With no
     * account the count is 0.
     */
    val numberOfOwnedBooks: LiveData<Int> = booksRepository.getAccountFlow()
        .flatMapLatest {
            it?.let {
                booksRepository.getOwnedBooksCount(it.username)
            } ?: flowOf(0)
        }.flowOn(Dispatchers.IO).asLiveData()

    /**
     * Each emitted value is wrapped in a new Event, so the same model emitted again still arrives
     * as a fresh Event.
     */
    val completeBookQuestionEvent: LiveData<Event<CompleteBookModel?>> = booksRepository.getBookToComplete()
        .asLiveData()
        .map { Event(it) }

    /**
     * first() collects one preferences value, so the map body runs once. If grid mode is true it
     * writes false, and the job then ends rather than reacting to its own update.
     */
    fun updateRecyclerViewLayoutPreference(): Job = viewModelScope.launch(Dispatchers.IO) {
        userPreferencesRepository.preferencesFlow
            .map { preferences ->
                val isGridModeEnabled = preferences.isGridModeEnabled
                userPreferencesRepository.updateGridModeEnabled(!isGridModeEnabled)
            }
            .first()
    }

    fun completeBookQuestion() {
        booksRepository.clearBookState()
    }

    /**
     * Throws NullPointerException if there is no account or its username is null.
     */
    suspend fun getUsername(): String =
        booksRepository.getAccountFlow().first()?.username!!

}
