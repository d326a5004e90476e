package org.readium.r2.testapp.login.usecases

import org.readium.r2.testapp.domain.model.LoginSource
import org.readium.r2.testapp.network.LoginResponse
import org.readium.r2.testapp.network.Result

interface LoginUseCase {

    /**
     * Unless overridden, ignoreUserState is true and supportOfflineLogin is false.
     */
    suspend fun loginUser(
        username: String, password: String, ignoreUserState: Boolean = true,
        supportOfflineLogin: Boolean = false
    ): Result<Unit>


    /**
     * loginSource may be omitted as null; ignoreUserState defaults to true, as in loginUser.
     * Without a password (social and child logins) the username is stored in its place.
     */
    suspend fun getProfileAndPersist(
        loginResponse: LoginResponse, loginSource: LoginSource? = null,
        ignoreUserState: Boolean = true, password: String? = null
    ): Result<Unit>

    suspend fun startAsyncProfileAndNotificationTasks(
        loginResponse: LoginResponse, loginSource: LoginSource? = null,
        ignoreUserState: Boolean = true, password: String? = null
    ): Result<Unit>
}
