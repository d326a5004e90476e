/*
 * Creates an account by passing the caller's fields to the UserRepository and reducing its typed
 * result to a Result of Unit.
 */
package org.readium.r2.testapp.register.usecases

import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.UserRepository

class CreateAccountUseCaseImpl(
    private val repository: UserRepository
) : CreateAccountUseCase {

    override suspend fun createAccount(
        username: String,
        password: String,
        fullName: String,
        language: String,
        email: String?,
        phoneNumber: String?
    ): Result<Unit> {
        val result = repository.createAccount(
            username,
            password,
            fullName,
            language,
            email = email,
            phoneNumber = phoneNumber
        )
        // Each branch rebuilds the value so it fits Result<Unit>: failures keep their status code
        // and error body, and network errors pass through unchanged.
        return when (result) {
            is Result.Success -> Result.Success(Unit) // Mapping here is useless, but to keep it flexible.
            is Result.Failure -> Result.Failure(result.statusCode, result.errorBody)
            is Result.NetworkError -> Result.NetworkError
        }
    }
}
