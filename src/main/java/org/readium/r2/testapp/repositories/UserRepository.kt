/*
 * Calls UserManagementApi for signing up a user and verifying them. Registration and username
 * checks send no token. Verification and resending a code take a raw access token and turn it into
 * a header. Each call returns the service Result unchanged. The companion holds one eagerly
 * created shared instance, but the public constructor still allows other instances.
 */
package org.readium.r2.testapp.repositories

import org.readium.r2.testapp.network.MessageResponse
import org.readium.r2.testapp.network.NameValidationResponse
import org.readium.r2.testapp.network.RegistrationBody
import org.readium.r2.testapp.network.RegistrationInfo
import org.readium.r2.testapp.network.RegistrationResponse
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.ServiceBuilder
import org.readium.r2.testapp.network.UserManagementApi
import org.readium.r2.testapp.network.VerificationBody
import org.readium.r2.testapp.utils.extensions.toHeader

class UserRepository {
    private val userRestService = ServiceBuilder.buildUserService(UserManagementApi::class.java)

    suspend fun createAccount(
        username: String,
        password: String,
        fullName: String,
        language: String,
        email: String? = null,
        phoneNumber: String? = null
    ): Result<RegistrationResponse> {
        // The fields are wrapped in RegistrationInfo and then RegistrationBody, because
        // registerUser takes the outer body. A null email or phone number is passed through as it
        // is.
        val registerBody = RegistrationBody(
            RegistrationInfo(
                username,
                password,
                fullName,
                language,
                email,
                phoneNumber
            )
        )

        return userRestService.registerUser(registerBody)
    }

    /**
     * The username is sent as is, with no token, so this can run before an account exists.
     */
    suspend fun validateUsername(
        username: String
    ): Result<NameValidationResponse> {
        return userRestService.validateUsername(username)
    }

    suspend
    fun verifyUser(
        accessToken: String,
        body: VerificationBody
    ): Result<MessageResponse> {
        return userRestService.verifyUser(accessToken.toHeader(), body)
    }

    suspend
    /**
     * Uses the same token-to-header conversion as verifyUser and sends no body.
     */
    fun sendNewCode(accessToken: String): Result<MessageResponse> {
        return userRestService.sendNewCode(accessToken.toHeader())
    }


    companion object {
        /**
         * Created when the companion is first accessed, not on first use of the instance.
         */
        val instance: UserRepository = UserRepository()
    }
}
