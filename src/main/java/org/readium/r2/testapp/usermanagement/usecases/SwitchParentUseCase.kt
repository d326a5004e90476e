/*
 * Contract for moving stored tokens to a parent account by logging in with credentials.
 */
package org.readium.r2.testapp.usermanagement.usecases

import org.readium.r2.testapp.network.Result

interface SwitchParentUseCase {
    suspend fun switchParentAccountTokens(
        username: String,
        password: String
    ): Result<Unit>
}
