/*
 * Writes an edited profile to local account storage and to the backend at the same time, using two
 * async jobs inside one coroutine scope. The backend path runs on the IO dispatcher. It gets a
 * token from the delegated GetTokenUseCase, turns token failures into the returned Result, and
 * sends the profile as an update body with its date reformatted. The local path fills in a missing
 * phone number from the stored account before writing.
 */
package org.readium.r2.testapp.account.usecases

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCase
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.UpdateInformationBody
import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.utils.transformDate

internal class EditProfileUseCaseImpl(
    private val accountRepository: AccountRepository,
    private val delegate: GetTokenUseCase,
) : EditProfileUseCase, GetTokenUseCase by delegate {

    /**
     * If either job throws, coroutineScope cancels the other and rethrows. So an exception from
     * the local write still reaches the caller, even though its return value is never used.
     */
    override suspend fun updateInformation(information: EditProfileModel): Result<Unit> = coroutineScope {
        val localPersistJob = async {
            persistInformation(information)
        }
        val backendPersistJob = async {
            updateInformationInBackend(information.toUpdateBody())
        }
        // Local result is discarded; only the backend result is returned
        localPersistJob.await()
        backendPersistJob.await()
    }

    internal suspend fun updateInformationInBackend(body: UpdateInformationBody): Result<Unit> = withContext(Dispatchers.IO){
        when (val resultToken = getTokenAsResult()) {
            is Result.Success -> {
                // A successful token result that holds a null token becomes a Failure with no
                // status code and no error body, and no request is sent.
                val token = resultToken.data ?: return@withContext Result.Failure(null, null)

                accountRepository.editProfile(token, body)
            }
            is Result.Failure -> Result.Failure(resultToken.statusCode, resultToken.errorBody)
            is Result.NetworkError -> Result.NetworkError
        }
    }

    // PITFALL: this modifies account & is not a simple query
    internal suspend fun persistInformation(newInformation: EditProfileModel) {
        // Falls back to the stored phone number when none is given
        val phone = newInformation.phoneNumber
            ?: accountRepository.getAccount(newInformation.username).first().phoneNumber

        accountRepository.editAccountData(
            username = newInformation.username,
            name = newInformation.name,
            phoneNumber = phone,
            dateOfBirth = newInformation.date,
            gender = newInformation.gender,
            language = newInformation.language,
        )
    }
}

internal fun EditProfileModel.toUpdateBody() = UpdateInformationBody(
    name = name,
    telephone = phoneNumber,
    gender = gender,
    language = language,
    birthdate = transformDateForBackend(date),
)

/**
 * Gives transformDate the day-first input pattern and the year-first output pattern, so the
 * backend gets the birth date in yyyy/MM/dd form.
 */
fun transformDateForBackend(time: String?): String? =
    transformDate(time, inputPattern = "dd/MM/yyyy", outputPattern = "yyyy/MM/dd")
