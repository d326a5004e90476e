package org.readium.r2.testapp.register.usecases

import org.readium.r2.testapp.network.Result

/**
 * Delegates the creation of an account to the [UserRepository] this means this class is mostly responsible
 * for mapping the results to new types.
 */
interface CreateAccountUseCase {

    /**
     * Creates an account with the given [username] and password. [fullName] and [language] are required by
     * API, [email] and [phoneNumber] are optional arguments.
     *
     * It returns the [Result] of the actual HTTP request mapping the [Result.Success] as [Result.Success]
     * of [Unit].
     */
    abstract suspend fun createAccount(
        username: String,
        password: String,
        fullName: String,
        language: String,
        email: String? = null,
        phoneNumber: String? = null
    ): Result<Unit>
}
