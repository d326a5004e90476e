/*
 * Forwards password-reset requests to UserManagementApi. Both methods pass their body through
 * unchanged and return the service's Result as is.
 */
package org.readium.r2.testapp.repositories

import org.readium.r2.testapp.network.MessageResponse
import org.readium.r2.testapp.network.RequestPasswordResetBody
import org.readium.r2.testapp.network.ResetPasswordBody
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.ServiceBuilder
import org.readium.r2.testapp.network.UserManagementApi

class ResetPasswordRepository {
    /**
     * Neither call sends an access token; the user-management service is built when each
     * repository instance is created.
     */
    private val userRestService = ServiceBuilder.buildUserService(UserManagementApi::class.java)

    suspend fun requestPasswordReset(body: RequestPasswordResetBody): Result<MessageResponse> {
        return userRestService.requestPasswordReset(body)
    }

    suspend
    fun resetPassword(body: ResetPasswordBody): Result<MessageResponse> {
        return userRestService.resetPassword(body)
    }
}
