/*
 * Backs a profile-editing screen: the UI writes into the MutableLiveData fields, and the init
 * block seeds them once from the first account emission. Derived LiveData turn those inputs into
 * string-resource error ids, which areFieldsValid folds into one flag. updateInformation snapshots
 * every field into an EditProfileModel on the IO dispatcher, sends it through the use case and
 * reports the outcome as a one-shot status event. setFullValidatedNumber should run before
 * updateInformation, or the phone number is sent as null.
 */
package org.readium.r2.testapp.account.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.readium.r2.testapp.R
import org.readium.r2.testapp.account.usecases.EditProfileModel
import org.readium.r2.testapp.account.usecases.EditProfileUseCase
import org.readium.r2.testapp.domain.model.LoginSource
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.utils.Event
import org.readium.r2.testapp.utils.MaskWatcher
import org.readium.r2.testapp.utils.postEvent
import org.readium.r2.testapp.utils.transformDate
import org.readium.r2.testapp.utils.extensions.containsSpecialCharacters
import org.readium.r2.testapp.utils.extensions.isFuture
import org.readium.r2.testapp.utils.extensions.isValidDate
import timber.log.Timber

class EditViewModel(
    private val repository: AccountRepository,
    private val editHelper: EditProfileUseCase
): ViewModel() {

    /**
     * Stays null until setFullValidatedNumber runs and is passed into the model unchanged.
     */
    private var fullValidatedNumber: String? = null

    /**
     * Started eagerly so that account.value can hold the username by the time
     * createEditProfileModel reads it; it is null until the repository emits.
     */
    val account = repository.getAccountFlow().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )

    val phone = MutableLiveData<String?>(null)
    private val phoneCcpValidity = MutableStateFlow(false)

    fun setPhoneNumberValidity(isPhoneNumberValid: Boolean) {
        phoneCcpValidity.value = isPhoneNumberValid
    }

    suspend fun getPersistedPhoneNumber() = repository.getAccountFlow().first()?.phoneNumber

    /**
     * An empty or null input never yields an error, so the phone stays optional, while a
     * whitespace-only value such as "  " is non-empty and blank and gets phone_empty_error.
     */
    val phoneError : LiveData<Int?> = phone.asFlow().combine(phoneCcpValidity) { input, valid ->
        if (input?.isNotEmpty() == true) {
            if (input.isBlank()) {
                R.string.phone_empty_error
            } else if (!valid) {
                R.string.phone_invalid_error
            } else {
                null
            }
        } else {
            null
        }
    }.asLiveData()


    //######## VISIBILITY ########

    val isPhoneFieldVisible = repository.getAccountFlow()
        .map {
            // A null account also makes this true, because a null loginSource is not equal to
            // NABU.
            it?.email?.isNotEmpty() == true || it?.loginSource != LoginSource.NABU
        }
        .flowOn(Dispatchers.Default).asLiveData()


    //##### FULL NAME #####

    val fullName = MutableLiveData<String?>()

    /**
     * Unlike phone and date, the name is required, so null or "" maps to the empty-name error.
     */
    val fullNameError: LiveData<Int?> = fullName.map {
        when {
            it.isNullOrEmpty() -> R.string.full_name_empty_error
            it.containsSpecialCharacters() -> R.string.full_name_special_characters_error
            else -> null
        }
    }

    //######## DATE #########

    val date = MutableLiveData<String?>()

    /**
     * Validation runs on Dispatchers.Default; an empty date emits null, so the field may be left
     * blank.
     */
    val dateError: LiveData<Int?> = date.switchMap { date ->
        liveData(Dispatchers.Default) {
            when {
                date.isNullOrEmpty() -> emit(null)
                !date.isValidDate() -> {
                    emit(R.string.date_format_hint)
                }
                else -> {
                    if (date.isValidDate() && date.isFuture()) {
                        emit(R.string.date_in_future_error)
                    } else {
                        emit(null)
                    }
                }
            }
        }
    }

    /**
     * combine emits only after each of the three sources has emitted once, and date has no initial
     * value, so this stays unset until init posts a date or the user types one.
     */
    val areFieldsValid: LiveData<Boolean> = combine(phoneError.asFlow(), dateError.asFlow(), fullNameError.asFlow()) { a, b, c ->
        a == null && b == null && c == null
    }.asLiveData()

    /**
     * The mask matches the dd/MM/yyyy text produced by transformDateFromISO.
     */
    val dateMaskWatcher = MaskWatcher("##/##/####")

    //##### GENDER & LANGUAGE #####

    val gender = MutableLiveData<String?>()
    val language = MutableLiveData<String?>()

    // The selected display language is posted as an event after each update attempt
    private val _updateLanguage = MutableLiveData<Event<String>>()
    val updateLanguage: LiveData<Event<String>>
        get() = _updateLanguage
    /**
     * Nothing is posted while language is null.
     */
    private fun updateDisplayLanguage() {
        language.value?.let { _updateLanguage.postEvent(it) }
    }

    //####### EVENTS #######

    private val _statusMessage = MutableLiveData<Event<Int>>()
    val statusMessage: LiveData<Event<Int>> get() = _statusMessage

    init {
        viewModelScope.launch {
            // With no stored account, the fields keep their current values.
            val account = repository.getAccountFlow().first() ?: return@launch
            fullName.postValue(account.name)
            val formattedDate = transformDateFromISO(account.dateOfBirth)
            // Falls back to the raw stored value when the conversion returns null, and to "" when
            // there is no date at all.
            date.postValue(formattedDate ?: account.dateOfBirth ?: "")
            gender.postValue(account.gender ?: "")
            language.postValue(account.language)
        }
    }

    fun transformDateFromISO(time: String?): String? {
        return transformDate(time, "yyyy-MM-dd", "dd/MM/yyyy")
    }

    /**
     * With countryCode "44", a 3-character number such as "+44" gives 3 == 2 + 1, so "" is stored,
     * while a longer number is kept as given.
     */
    fun setFullValidatedNumber(number: String, countryCode: String) {
        //If only the country code prefix is present, the number is not valid
        fullValidatedNumber =
            if (number.length < countryCode.length + 1 || number.length == countryCode.length + 1) {
                ""
            } else {
                number
            }
    }

    /**
     * The display-language event is posted after every attempt, whatever the result.
     */
    fun updateInformation() =
        viewModelScope.launch(Dispatchers.IO) {
            val editObject = createEditProfileModel()

            val result = editHelper.updateInformation(editObject)
            updateDisplayLanguage()
            when (result) {
                is Result.Success -> {
                    _statusMessage.postEvent(R.string.edit_changes_saved)
                }
                is Result.Failure -> {
                    handleFailure(result)
                }
                is Result.NetworkError -> {
                    handleNetworkError()
                }
            }
        }

    /**
     * The !! throws inside the launched coroutine if the account or its username is still null.
     */
    private fun createEditProfileModel() = EditProfileModel(
        account.value?.username!!,
        fullName.value ?: "",
        fullValidatedNumber,
        gender.value ?: "",
        language.value,
        date.value
    )

    /**
     * A 401 maps to the authentication message; any other status code is logged and mapped to the
     * generic error.
     */
    private fun handleFailure(result: Result.Failure) {
        when {
            result.statusCode != 401 -> {
                Timber.i("Information update raised http error code: ${result.statusCode}")
                _statusMessage.postEvent(R.string.generic_error)
            }
            else -> _statusMessage.postEvent(R.string.authentication_error)
        }
    }

    private fun handleNetworkError() {
        Timber.i("User creation raised Network Error!")
        _statusMessage.postEvent(R.string.network_error)
    }
}
