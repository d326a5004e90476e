/*
 * Declares a single suspending operation that logs the user out.
 */
package org.readium.r2.testapp.account.usecases

interface LogoutUseCase {
    suspend fun logout()
}
