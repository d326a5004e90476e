/*
 * Holds the state and actions of a form that adds, edits or deletes a child profile. Name, age,
 * gender and avatar are kept as observable fields, and button colours and the submit flag are
 * derived from them. Each network action first asks the account repository for an access token
 * through an RxJava subscription. On success it launches an IO coroutine that builds a request
 * body from the current field values and calls the use case. The result becomes a one-shot status
 * event, and isLoading stays true until it is handled. username must be set before editChild or
 * deleteChild, or no request is sent.
 */
package org.readium.r2.testapp.usermanagement.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.readium.r2.testapp.R
import org.readium.r2.testapp.network.EditChildBody
import org.readium.r2.testapp.network.RegisterChildBody
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.toResult
import org.readium.r2.testapp.repositories.UserManagementRepository
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.usermanagement.usecases.EditOrAddChildUseCaseImpl
import org.readium.r2.testapp.utils.Event
import org.readium.r2.testapp.utils.Status
import org.readium.r2.testapp.utils.extensions.removeWhitespaces
import org.readium.r2.testapp.utils.postEvent
import timber.log.Timber

class EditOrAddChildViewModel(application: Application) : AndroidViewModel(application) {

    private val userManagementRepository = UserManagementRepository.getInstance(application)
    private val accountRepository = AccountRepository.getInstance(application)
    private val editOrAddChildUseCase =
        EditOrAddChildUseCaseImpl(userManagementRepository = userManagementRepository)
    private val disposablesToClear = CompositeDisposable()

    val name = MutableLiveData<String>()
    /**
     * Yields a string resource id while the name is null or empty, and null otherwise; canSubmit
     * requires this to be null.
     */
    val nameError: LiveData<Int?> = name.map {
        if (it.isNullOrEmpty()) R.string.full_name_empty_error else null
    }

    val age = MutableLiveData<String>()
    /**
     * Index of the selected age button, with INVALID_INDEX meaning none is selected; every entry
     * of buttonConfigs is mapped from it.
     */
    private val lastPressedButton = MutableLiveData(AgeButtonGridIndexes.INVALID_INDEX)
    internal val defaultConfig = ButtonColorConfig(
        R.color.text_black,
        R.color.button_white,
        R.color.redesign_stroke_gray
    )

    internal val pressedConfig = ButtonColorConfig(
        R.color.text_white,
        R.color.redesign_accent_purple,
        R.color.redesign_accent_purple
    )

    /**
     * One LiveData per grid button, each giving pressedConfig only when the stored index equals
     * its own, so one change of selection repaints both the old and the new button.
     */
    private val buttonConfigs = Array(AgeButtonGridIndexes.NUMBER_OF_BUTTONS) { index ->
        lastPressedButton.map {
            if (it == null || index != it) defaultConfig else pressedConfig
        }
    }

    /**
     * Starts as an empty string, which isGenderValid rejects, so a fresh form cannot be submitted
     * until male or female is chosen.
     */
    val gender = MutableLiveData("")
    val maleButtonConfig: LiveData<ButtonColorConfig> = gender.map {
        if (it == "male") pressedConfig else defaultConfig
    }
    val femaleButtonConfig: LiveData<ButtonColorConfig> = gender.map {
        if (it == "female") pressedConfig else defaultConfig
    }

    /**
     * Read directly through .value when request bodies are built, and exposed to the UI as
     * LiveData through avatar.
     */
    private val _avatar = MutableStateFlow("")

    private val _canSubmit = MediatorLiveData<Boolean>()

    private val _statusMessage = MutableLiveData<Event<Status<Pair<Int, String?>>>>()

    private val _isLoading = MutableStateFlow(false)

    /**
     * Identifies the child for edit and delete requests; if it is null, those coroutines return
     * without sending anything.
     */
    var username: String? = null

    init {
        setUpCanSubmitSources()
    }

    // Button index i stands for age i + 2; the last button covers 10 and above.
    fun postSavedAge(savedAge: Int) {
        // Ages of 10 and above all select the last button and store "10", so a saved age of 14
        // comes back as 10.
        if (savedAge < 10) {
            lastPressedButton.postValue(savedAge - AgeButtonGridIndexes.INDEX_TO_AGE_OFFSET)
            age.postValue(savedAge.toString())
        } else {
            lastPressedButton.postValue(AgeButtonGridIndexes.AGE_BUTTON_9)
            age.postValue("10")
        }
    }

    /**
     * Every value is posted, so the reset lands later on the main thread, and age and gender
     * become null rather than empty.
     */
    fun resetChildValues() {
        lastPressedButton.postValue(AgeButtonGridIndexes.INVALID_INDEX)
        age.postValue(null)
        name.postValue("")
        gender.postValue(null)
        _avatar.value = ""
    }

    /**
     * Each call builds a new mapped LiveData over the same button state; index must lie below
     * NUMBER_OF_BUTTONS or the array access throws.
     */
    fun getBackgroundColor(index: Int) =
        buttonConfigs[index].map { it.backgroundColor }
    fun getTextColor(index: Int) =
        buttonConfigs[index].map { it.textColor }
    fun getStrokeColor(index: Int) =
        buttonConfigs[index].map { it.strokeColor }

    fun pressButton(index: Int) {
        // Acts as a toggle: pressing index 3 selects it and sets age to 3 plus the offset, and
        // pressing 3 again posts INVALID_INDEX and a null age. The check reads .value, which does
        // not yet include a value posted but not yet applied.
        if (lastPressedButton.value == null || index != lastPressedButton.value) {
            lastPressedButton.postValue(index)
            age.postValue((index + AgeButtonGridIndexes.INDEX_TO_AGE_OFFSET).toString())
        } else {
            lastPressedButton.postValue(AgeButtonGridIndexes.INVALID_INDEX)
            age.postValue(null)
        }
    }

    fun selectMale() {
        gender.postValue("male")
    }

    fun selectFemale() {
        gender.postValue("female")
    }

    val avatar: LiveData<String>
        get() = _avatar.asLiveData()
    fun setAvatar(newValue: String) = viewModelScope.launch { _avatar.emit(newValue) }

    val canSubmit: LiveData<Boolean>
        get() = _canSubmit

    private fun setUpCanSubmitSources() {
        _canSubmit.addSource(name) {
            _canSubmit.value = canSubmit(childName = it)
        }
        _canSubmit.addSource(age) {
            _canSubmit.value = canSubmit(childAge = it)
        }
        _canSubmit.addSource(gender) {
            _canSubmit.value = canSubmit(childGender = it)
        }
        // nameError is derived from name, so it can change after the name source has already run;
        // this source re-evaluates once the new error is in place, so canSubmit never rests on a
        // stale error.
        _canSubmit.addSource(nameError) {
            _canSubmit.value = canSubmit()
        }
    }

    /**
     * Default arguments read the current field values, so a caller only passes the field that has
     * just changed.
     */
    private fun canSubmit(
        childName: String? = name.value,
        childAge: String? = age.value,
        childGender: String? = gender.value
    ): Boolean =
        !childName.isNullOrEmpty() &&
            !childAge.isNullOrEmpty() &&
            isGenderValid(childGender) &&
            nameError.value == null

    private fun isGenderValid(gender: String?): Boolean {
        gender ?: return false
        return gender == "male" || gender == "female"
    }

    val statusMessage: LiveData<Event<Status<Pair<Int, String?>>>>
        get() = _statusMessage

    val isLoading: StateFlow<Boolean>
        get() = _isLoading

    /**
     * The token subscription is kept in disposablesToClear, and token errors are routed to the
     * lambda that handleTokenErrors builds.
     */
    fun addChild() {
        _isLoading.value = true
        val onError: (Throwable) -> Unit = handleTokenErrors()

        val disposable = accountRepository.getValidAccessToken().subscribe(
            { accessToken -> addChildWithToken(accessToken) },
            { error -> onError(error) }
        )

        disposablesToClear.add(disposable)
    }

    private fun addChildWithToken(token: String) = viewModelScope.launch(Dispatchers.IO) {
        // Whitespace is removed from the name before it is sent, and a missing name, gender or
        // non-numeric age ends the coroutine before any request.
        val childName = name.value?.removeWhitespaces() ?: return@launch
        val childAge = transformAgeToInt() ?: return@launch
        val childGender = gender.value ?: return@launch
        val childAvatar = _avatar.value
        val registerChildBody = RegisterChildBody(
            name = childName,
            age = childAge,
            gender = childGender,
            avatar = childAvatar
        )

        val eitherRegistered = editOrAddChildUseCase.addChildWithToken(token, registerChildBody)

        // Only these three Result types produce a status message; any other result posts nothing,
        // but loading is still reset.
        if (eitherRegistered is Result.Success) {
            _statusMessage.postEvent(
                Status.Success(Pair(R.string.create_child_success, childName))
            )
        } else if (eitherRegistered is Result.Failure) {
            handleFailure(eitherRegistered)
        } else if (eitherRegistered is Result.NetworkError) {
            handleNetworkError()
        }
        _isLoading.value = false
    }

    /**
     * A non-numeric age throws inside toInt and comes back as null, which callers treat as a
     * missing age.
     */
    private fun transformAgeToInt() =
        try {
            age.value?.toInt()
        } catch (e: Exception) {
            null
        }

    /**
     * Converts the throwable with toResult and reports it in the same way as a failed request, so
     * token and request errors show the same messages.
     */
    private fun handleTokenErrors(): (Throwable) -> Unit = { it: Throwable ->
        val potentialError = it.toResult()
        if (potentialError is Result.Failure) {
            handleFailure(potentialError)
        } else if (potentialError is Result.NetworkError) {
            handleNetworkError()
        }
        _isLoading.value = false
    }

    private fun handleFailure(failure: Result.Failure) {
        // A 401 status shows the authentication error; every other status code is logged and shows
        // the generic error.
        if (failure.statusCode == 401) {
            _statusMessage.postEvent(
                Status.Failure(null, R.string.authentication_error)
            )
        } else {
            Timber.i("Http error code: ${failure.statusCode}")
            _statusMessage.postEvent(
                Status.Failure(null, R.string.generic_error)
            )
        }
    }

    private fun handleNetworkError() {
        Timber.i("Network Error!")
        _statusMessage.postEvent(
            Status.Failure(null, R.string.network_error)
        )
    }

    fun editChild() {
        _isLoading.value = true
        val onError: (Throwable) -> Unit = handleTokenErrors()

        val disposable = accountRepository.getValidAccessToken().subscribe(
            { accessToken -> editChildWithToken(accessToken) },
            { error -> onError(error) }
        )

        disposablesToClear.add(disposable)
    }

    private fun editChildWithToken(token: String) = viewModelScope.launch(Dispatchers.IO) {
        // Logs each missing field before the early returns below, so a request that is dropped
        // still leaves a trace in the log.
        logErrorIfNull()
        val userName = username ?: return@launch
        val childName = name.value ?: return@launch
        val childAge = transformAgeToInt() ?: return@launch
        val childGender = gender.value ?: return@launch
        val childAvatar = _avatar.value
        val editChildBody = EditChildBody(
            username = userName,
            name = childName,
            age = childAge,
            gender = childGender,
            avatar = childAvatar
        )

        val eitherEdited = editOrAddChildUseCase.editChildWithToken(token, editChildBody)

        if (eitherEdited is Result.Success) {
            _statusMessage.postEvent(
                Status.Success(Pair(R.string.edit_child_success, childName))
            )
        } else if (eitherEdited is Result.Failure) {
            handleFailure(eitherEdited)
        } else if (eitherEdited is Result.NetworkError) {
            handleNetworkError()
        }
        _isLoading.value = false
    }

    /**
     * Only logs and never stops the caller; the age check reuses transformAgeToInt, so a
     * non-numeric age is logged as null.
     */
    private fun logErrorIfNull() {
        if (username == null) {
            Timber.e("Child username is null.")
        }
        if (name.value == null) {
            Timber.e("Child name is null.")
        }
        if (transformAgeToInt() == null) {
            Timber.e("Child age is null.")
        }
        if (gender.value == null) {
            Timber.e("Child gender is null.")
        }
    }

    fun deleteChild() {
        _isLoading.value = true
        val onError: (Throwable) -> Unit = handleTokenErrors()

        val disposable = accountRepository.getValidAccessToken().subscribe(
            { accessToken -> deleteChildWithToken(accessToken) },
            { error -> onError(error) }
        )

        disposablesToClear.add(disposable)
    }

    /**
     * Deletion sends only the child name and username, though logErrorIfNull still logs a missing
     * age or gender.
     */
    private fun deleteChildWithToken(token: String) = viewModelScope.launch(Dispatchers.IO) {
        logErrorIfNull()
        val userName = username ?: return@launch
        val childName = name.value ?: return@launch

        val eitherDeleted = editOrAddChildUseCase.deleteChildWithToken(token, childName, userName)

        if (eitherDeleted is Result.Success) {
            // The success pair carries no name, unlike the add and edit messages.
            _statusMessage.postEvent(
                Status.Success(Pair(R.string.delete_child_success, null))
            )
        } else if (eitherDeleted is Result.Failure) {
            handleFailure(eitherDeleted)
        } else if (eitherDeleted is Result.NetworkError) {
            handleNetworkError()
        }
        _isLoading.value = false
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing every pending token subscription stops a late token from starting a request
        // after the ViewModel is gone.
        disposablesToClear.clear()
    }

    /**
     * Used for the gender buttons, taking maleButtonConfig or femaleButtonConfig and picking out
     * one colour field.
     */
    fun getTextColorLive(data: LiveData<ButtonColorConfig>) = data.map { it.textColor }
    fun getStrokeColorLive(data: LiveData<ButtonColorConfig>) = data.map { it.strokeColor }
    fun getBackgroundColorLive(data: LiveData<ButtonColorConfig>) = data.map { it.backgroundColor }
}
