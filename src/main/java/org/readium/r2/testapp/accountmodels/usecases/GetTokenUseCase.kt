/*
 * Fetches an access token three ways: as a Result, nullable, or unwrapped.
 */
package org.readium.r2.testapp.accountmodels.usecases

import org.readium.r2.testapp.network.Result

interface GetTokenUseCase {
    suspend fun getTokenAsResult(): Result<String>
    suspend fun getToken(): String?
    suspend fun getTokenUnwrapped(): String
}
