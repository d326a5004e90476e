/*
 * Declares a suspend call that switches the active user by username and login source.
 */
package org.readium.r2.testapp.usermanagement.usecases

import org.readium.r2.testapp.domain.model.LoginSource
import org.readium.r2.testapp.network.Result

interface PersistedSwitchUseCase {
    suspend fun switchUserPersisted(username: String, loginSource: LoginSource): Result<Unit>
}
