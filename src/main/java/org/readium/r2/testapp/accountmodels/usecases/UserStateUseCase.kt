/*
 * Declares a suspending operation that updates the user state from a string.
 */
package org.readium.r2.testapp.accountmodels.usecases

interface UserStateUseCase {
    suspend fun updateUserState(newUserState: String)
}
