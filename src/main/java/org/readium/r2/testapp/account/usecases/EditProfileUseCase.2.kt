package org.readium.r2.testapp.account.usecases

import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.UpdateInformationBody
import org.readium.r2.testapp.utils.transformDate

/**
 * The phone number is sent as given and may be null; the stored-phone fallback only applies
 * locally.
 */
internal fun EditProfileModel.toUpdateBody() = UpdateInformationBody(
    name = name,
    telephone = phoneNumber,
    gender = gender,
    language = language,
    birthdate = transformDateForBackend(date),
)

/**
 * Only the field order changes, for example "25/12/1990" becomes "1990/12/25".
 */
fun transformDateForBackend(time: String): String =
    time.transformDate(fromFormat = "dd/MM/yyyy", toFormat = "yyyy/MM/dd")

interface EditProfileUseCase {
    /**
     * Persists the information locally and in the backend concurrently and returns the backend result.
     */
    suspend fun updateInformation(information: EditProfileModel): Result<Unit>
}
