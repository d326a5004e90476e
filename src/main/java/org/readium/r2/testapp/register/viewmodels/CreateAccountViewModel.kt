/*
 * Drives an account-registration form: it validates each field as it changes, gates the continue
 * action, and then registers the user and logs them in. Input fields are MutableLiveData, and
 * mapped or combined LiveData derive a string-resource error id for each, or null when the value
 * is acceptable. canContinue is a MediatorLiveData that recomputes from those fields and errors.
 * createUser re-checks the inputs on an IO coroutine, calls the account use case, and on success
 * calls the login use case. Every outcome reaches the UI only as an Event sent through the shared
 * channel, and ShowLoading is always sent first.
 */
package org.readium.r2.testapp.register.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import org.readium.r2.testapp.R
import org.readium.r2.testapp.login.usecases.LoginUseCase
import org.readium.r2.testapp.network.MessageResponse
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.ServerErrorResponse
import org.readium.r2.testapp.register.usecases.CreateAccountUseCase
import org.readium.r2.testapp.utils.EventChannel
import org.readium.r2.testapp.utils.extensions.containsSpecialCharacters
import org.readium.r2.testapp.utils.extensions.isValidEmail

import timber.log.Timber

/**
 * Registers users through accountCreator and then signs them in with loginHelper, using the same
 * username and password.
 */
class CreateAccountViewModel(
    private val accountCreator: CreateAccountUseCase,
    private val loginHelper: LoginUseCase
) : ViewModel() {

    /**
     * Chooses which contact field is validated and sent. It starts as true, so email is used until
     * the UI changes it.
     */
    val isEmailSelected: MutableLiveData<Boolean> = MutableLiveData(true)

    val email: MutableLiveData<String> = MutableLiveData()
    /**
     * Maps the email to an error resource id, or to null. A null error alone does not mean the
     * email is valid, because isEmailOrPhoneValid also requires a non-empty value.
     */
    val emailError = email.map { email ->
        when {
            email.isNullOrEmpty() -> R.string.email_empty_error
            !email.isValidEmail() -> R.string.email_invalid_error
            else -> null
        }
    }

    val phone: MutableLiveData<String> = MutableLiveData()
    /**
     * Holds the phone number that createUser actually sends. The UI must call
     * setFullValidatedNumber before creating a phone-based account.
     */
    private var fullValidatedNumber: String? = null
    val phoneCcpValidity: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * The CCP validity flag comes from outside through phoneCcpValidity. Text that is blank is
     * reported as empty before validity is checked, so "  " with a valid flag still gives
     * phone_empty_error.
     */
    val phoneError = combine(phone.asFlow(), phoneCcpValidity) { phone, ccpValidity ->
        when {
            phone.isNullOrBlank() -> R.string.phone_empty_error
            !ccpValidity -> R.string.phone_invalid_error
            else -> null
        }
    }.asLiveData()

    val fullName: MutableLiveData<String> = MutableLiveData()
    /**
     * Checks for an empty name before special characters, so a null or empty name only ever gives
     * full_name_empty_error.
     */
    val fullNameError = fullName.map {
        when {
            it.isNullOrEmpty() -> R.string.full_name_empty_error
            it.containsSpecialCharacters() -> R.string.full_name_special_characters_error
            else -> null
        }
    }

    val username: MutableLiveData<String> = MutableLiveData()
    /**
     * Re-exposes usernameOfflineError through a mediator so that canContinue can observe it as a
     * source.
     */
    val usernameError: MediatorLiveData<Int?> = MediatorLiveData()
    /**
     * The checks run in order, and the first match wins. "ab_c" gives the invalid error before its
     * length is checked, and "abc" passes the regex but gives the length error because it is
     * outside 5..25.
     */
    private val usernameOfflineError = username.map { username ->
        when {
            username.isNullOrEmpty() -> R.string.username_empty_error
            !isValidUserName(username) -> R.string.username_invalid_error
            username.length !in 5..25 -> R.string.username_invalid_length_error
            else -> null
        }
    }

    val password: MutableLiveData<String> = MutableLiveData()
    /**
     * An empty password maps to the length error resource, and a shorter one to the not-big-enough
     * error. For example, "abc12" (5 characters) fails and "abc123" passes.
     */
    val passwordError = password.map {
        when {
            it.isNullOrEmpty() -> R.string.password_invalid_length_error
            it.length < 6 -> R.string.password_not_big_enough_error
            else -> null
        }
    }

    /**
     * Reports true only when all four validity checks in canContinue(...) pass at the moment one
     * of its sources emits.
     */
    val canContinue: MediatorLiveData<Boolean> = MediatorLiveData()

    /**
     * Carries one-off UI events. Events are buffered in a Channel scoped to viewModelScope.
     */
    val channel = EventChannel(Channel<Event>(Channel.BUFFERED), viewModelScope)

    private var language: String? = null


    /**
     * Created on first use, which happens only when an error body has to be parsed.
     */
    private val gson by lazy { Gson() }

    /**
     * The server's message is compared with these strings by exact equality, so any difference in
     * wording falls back to generic_error.
     */
    private object BadRequestErrorMessages {
        const val EMAIL_ALREADY_USED = "Email already used"
        const val PHONE_ALREADY_USED = "Phone number already used"
        const val USERNAME_ALREADY_USED = "There's already an user with that username."
        const val INVALID_EMAIL = "Invalid email provided"
        const val EMAIL_AND_PHONE_SENT = "Both email and phone number provided"
    }

    /**
     * Only these two codes get a specific message. Any other code in a 500 body produces no status
     * event.
     */
    private object ServerErrorCode {
        const val CODE_INCOMPLETE_REGISTER = "incompleteRegister"
        const val CODE_GENERIC_ERROR = "genericError"
    }

    /**
     * The username error mediator must be wired before canContinue adds it as a source.
     */
    init {
        setUpUserNameErrorSource()
        setUpCanContinueSources()
    }

    fun setFullValidatedNumber(number: String) {
        fullValidatedNumber = number
    }

    /**
     * The pattern also matches an empty string, but usernameOfflineError rejects empty input
     * before it gets here.
     */
    private fun isValidUserName(username: String) =
        username.matches("[a-zA-Z0-9]*".toRegex())

    private fun setUpUserNameErrorSource() {
        usernameError.addSource(usernameOfflineError) {
            usernameError.value = it
        }
    }

    /**
     * Each source recomputes from the current values of all fields. When a field and its error
     * both change, canContinue is updated twice, and the later call sees the updated error.
     */
    private fun setUpCanContinueSources() {
        canContinue.addSource(username) { canContinue.value = canContinue(it, password.value, fullName.value) }
        canContinue.addSource(password) { canContinue.value = canContinue(username.value, it, fullName.value) }
        canContinue.addSource(fullName) { canContinue.value = canContinue(username.value, password.value, it) }
        canContinue.addSource(usernameError) { canContinue.value = canContinue(username.value, password.value, fullName.value) }
        canContinue.addSource(passwordError) { canContinue.value = canContinue(username.value, password.value, fullName.value) }
        canContinue.addSource(fullNameError) { canContinue.value = canContinue(username.value, password.value, fullName.value) }
    }

    /**
     * Uses the non-short-circuit and, so every check is evaluated. The email or phone part is read
     * here rather than observed, so changing only the email does not trigger a recompute.
     */
    private fun canContinue(_username: String?, _password: String?, _fullName: String?) =
        isEmailOrPhoneValid() and isUsernameValid(_username) and isPasswordValid(_password) and isFullNameValid(_fullName)

    /**
     * Checks whichever channel isEmailSelected chooses. A null selection falls through to phone.
     */
    private fun isEmailOrPhoneValid() =
        if (isEmailSelected.value == true) {
            email.value.isNullOrEmpty().not() and (emailError.value == null)
        } else
            phone.value.isNullOrEmpty().not() and (phoneError.value == null)


    private fun isUsernameValid(username: String?) =
        username.isNullOrEmpty().not() and (usernameError.value == null)

    private fun isPasswordValid(password: String?) =
        password.isNullOrEmpty().not() and (passwordError.value == null)

    private fun isFullNameValid(fullName: String?) =
        fullName.isNullOrEmpty().not() and (fullNameError.value == null)

    /**
     * May be null (the app follows the system locale), in which case createAccount gets an empty
     * language.
     */
    fun setLanguage(displayLanguage: String?) {
        this.language = displayLanguage
    }

    /**
     * Returns the Job so callers can await or cancel the registration.
     */
    fun createUser(): Job =
        viewModelScope.launch(Dispatchers.IO) {

            channel.send(Event.ShowLoading)
            // Each check cancels this coroutine but does not throw, so all four still run. Null
            // username and password, for example, send two status messages.
            checkUsername(this)
            checkPassword(this)
            checkFullName(this)
            checkPhoneOrEmail(this)
            // Hides the loading indicator shown above before ensureActive throws the
            // CancellationException that ends the coroutine.
            if (!isActive) channel.send(Event.HideLoading)
            ensureActive()

            // The checks above guarantee these values are non-null, but they are read again from
            // the LiveData.
            username.value?.let { username ->
                password.value?.let { password ->
                    fullName.value?.let { fullName ->
                        val selectedEmail = if (isEmailSelected.value != false) email.value else null
                        // The number sent is the one stored by setFullValidatedNumber, not the
                        // raw phone text.
                        val selectedPhone = if (isEmailSelected.value != true) fullValidatedNumber else null

                        // A thrown exception is treated like an unknown HTTP code, which sends
                        // HideLoading and generic_error.
                        try {
                            when (
                                val result =
                                    accountCreator.createAccount(username, password, fullName, language.orEmpty(), selectedEmail, selectedPhone)
                            ) {
                                is Result.Success -> {
                                    loginUser(username, password)
                                }
                                is Result.Failure -> {
                                    handleRegistrationError(result.statusCode, result.errorBody)
                                }
                                is Result.NetworkError -> {
                                    channel.send(Event.HideLoading)
                                    channel.send(Event.StatusMessage(R.string.network_error))
                                    Timber.e("User creation FAILED with Network Error!")
                                }
                            }
                        } catch (e: Exception) {
                            Timber.e("CreateAccount raised exception: $e")
                            handleRegistrationError(null, null)
                        }
                    }
                }
            }
        }

    /**
     * Cancels the caller's coroutine context rather than throwing, which lets createUser collect
     * all failing checks before it stops.
     */
    private fun checkUsername(coroutineScope: CoroutineScope) {
        if (username.value == null) {
            channel.send(Event.StatusMessage(R.string.check_username_error))
            coroutineScope.coroutineContext.cancel()
        }
    }

    private fun checkPassword(coroutineScope: CoroutineScope) {
        if (password.value == null) {
            channel.send(Event.StatusMessage(R.string.check_password_error))
            coroutineScope.coroutineContext.cancel()
        }
    }

    private fun checkFullName(coroutineScope: CoroutineScope) {
        if (fullName.value == null) {
            channel.send(Event.StatusMessage(R.string.check_name_error))
            coroutineScope.coroutineContext.cancel()
        }
    }

    /**
     * Applies the same rule that canContinue uses, so a missing or erroneous email or phone stops
     * registration.
     */
    private fun checkPhoneOrEmail(coroutineScope: CoroutineScope) {
        if (!isEmailOrPhoneValid()) {
            channel.send(Event.StatusMessage(R.string.check_email_or_phone_error))
            coroutineScope.coroutineContext.cancel()
        }
    }

    /**
     * The account already exists at this point, so a failed login is reported as LoginFailedError
     * rather than as a registration error. HideLoading is sent before the result event on both
     * paths.
     */
    private suspend fun loginUser(username: String, password: String) {
        try {
            val loginResult =
                loginHelper.loginUser(username, password)

            channel.send(Event.HideLoading)

            if (loginResult is Result.Success) {
                Timber.i("Successful Login.")
                channel.send(Event.Navigate)
            } else
                channel.send(
                    Event.LoginFailedError(R.string.login_automatic_login_failed)
                )
        } catch (e: Exception) {
            Timber.e("Registration login raised exception: $e")
            channel.send(Event.HideLoading)
            channel.send(Event.LoginFailedError(R.string.login_automatic_login_failed))
        }
    }

    /**
     * A null code, as from the exception path, goes to the else branch. The body is read with
     * string() only for 400 and 500.
     */
    private fun handleRegistrationError(responseCode: Int?, responseBody: ResponseBody?) {
        Timber.i("User creation FAILED with http error code: $responseCode")
        channel.send(Event.HideLoading)

        when (responseCode) {
            400 -> parseBadRequestError(responseBody?.string())
            500 -> parseInternalServerError(responseBody?.string())
            else -> channel.send(Event.StatusMessage(R.string.generic_error))
        }
    }

    /**
     * A body that cannot be parsed as a MessageResponse gives generic_error and returns early.
     */
    private fun parseBadRequestError(errorMessage: String?) {

        val error: MessageResponse = try {
            gson.fromJson(errorMessage, MessageResponse::class.java)
        } catch (e: Exception) {
            channel.send(Event.StatusMessage(R.string.generic_error))
            return
        }

        // Maps known server messages to localized resource ids. For example, "Email already used"
        // becomes email_already_used.
        val errorRes = when (error.message) {
            BadRequestErrorMessages.EMAIL_ALREADY_USED -> R.string.email_already_used
            BadRequestErrorMessages.PHONE_ALREADY_USED -> R.string.phone_already_used
            BadRequestErrorMessages.INVALID_EMAIL -> R.string.invalid_email_error
            BadRequestErrorMessages.EMAIL_AND_PHONE_SENT -> R.string.email_and_phone_sent_error
            BadRequestErrorMessages.USERNAME_ALREADY_USED -> R.string.username_existing_error
            else -> R.string.generic_error
        }

        channel.send(Event.StatusMessage(errorRes))
    }

    private fun parseInternalServerError(errorMessage: String?) {
        val error: ServerErrorResponse = try {
            gson.fromJson(
                errorMessage,
                ServerErrorResponse::class.java
            )
        } catch (e: Exception) {
            channel.send(Event.StatusMessage(R.string.generic_error))
            return
        }

        // incompleteRegister is sent as EmailNotSentError so the UI can treat it apart from an
        // ordinary status message.
        when (error.code) {
            ServerErrorCode.CODE_INCOMPLETE_REGISTER -> channel.send(
                Event.EmailNotSentError(R.string.could_not_send_verification_error)
            )
            ServerErrorCode.CODE_GENERIC_ERROR -> channel.send(
                Event.StatusMessage(R.string.internal_server_error)
            )
        }
    }

    /**
     * Events are ordered. ShowLoading comes first, HideLoading precedes the final message on
     * server-response paths, and Navigate is sent only after a successful automatic login.
     */
    sealed class Event {
        object ShowLoading : Event()
        object HideLoading : Event()
        object Navigate : Event()
        data class StatusMessage(val messageRes: Int) : Event()
        data class EmailNotSentError(val messageRes: Int) : Event()
        data class LoginFailedError(val messageRes: Int) : Event()
    }

}
