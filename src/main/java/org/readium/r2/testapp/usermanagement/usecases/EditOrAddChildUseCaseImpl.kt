/*
 * Sends each child change to the server through UserManagementRepository and mirrors it in the
 * local child data only after the server returns Success. A Failure keeps its status code and
 * error body, and NetworkError passes through unchanged. Success is returned with null data.
 */
package org.readium.r2.testapp.usermanagement.usecases

import org.readium.r2.testapp.network.EditChildBody
import org.readium.r2.testapp.network.RegisterChildBody
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.UserManagementRepository
import org.readium.r2.testapp.usermanagement.models.Child

class EditOrAddChildUseCaseImpl(
    private val userManagementRepository: UserManagementRepository
) : EditOrAddChildUseCase {
    override suspend fun addChildWithToken(
        token: String,
        registerBody: RegisterChildBody
    ): Result<Unit> {
        return when (val result = userManagementRepository.registerChild(token, registerBody)) {
            is Result.Success -> {
                // The local child takes username and name from the server response, and gender,
                // age and avatar from the request body; a null response body gives Failure(null,
                // null) and adds nothing locally.
                val newChild = result.data?.let { registerChildResponse ->
                    Child(
                        username = registerChildResponse.username,
                        name = registerChildResponse.name,
                        gender = registerBody.gender,
                        age = registerBody.age,
                        avatar = registerBody.avatar
                    )
                }
                if (newChild == null) {
                    Result.Failure(null, null)
                } else {
                    userManagementRepository.addNewChild(newChild)
                    Result.Success(null)
                }
            }
            is Result.Failure -> Result.Failure(result.statusCode, result.errorBody)
            is Result.NetworkError -> Result.NetworkError
        }
    }

    override suspend fun editChildWithToken(token: String, editBody: EditChildBody): Result<Unit> {
        return when (val result = userManagementRepository.editChild(token, editBody)) {
            is Result.Success -> {
                // This overload takes the body's fields and updates the local record once the
                // server has accepted the edit.
                userManagementRepository.editChild(
                    editBody.username, editBody.name,
                    editBody.age, editBody.gender, editBody.avatar
                )
                Result.Success(null)
            }
            is Result.Failure -> Result.Failure(result.statusCode, result.errorBody)
            is Result.NetworkError -> Result.NetworkError
        }
    }

    override suspend fun deleteChildWithToken(
        token: String,
        name: String,
        username: String
    ): Result<Unit> {
        // The server call is keyed by name, while the local removal below is keyed by username, so
        // the caller must pass both for the same child.
        return when (val result = userManagementRepository.deleteChild(token, name)) {
            is Result.Success -> {
                userManagementRepository.removeChild(username)
                Result.Success(null)
            }
            is Result.Failure -> Result.Failure(result.statusCode, result.errorBody)
            is Result.NetworkError -> Result.NetworkError
        }
    }
}
