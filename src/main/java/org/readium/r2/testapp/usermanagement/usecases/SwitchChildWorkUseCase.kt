/*
 * Contract for moving stored tokens to a child account by username.
 */
package org.readium.r2.testapp.usermanagement.usecases

import org.readium.r2.testapp.network.Result

interface SwitchChildWorkUseCase {
    suspend fun switchChildAccountTokens(username: String): Result<Unit>
}
