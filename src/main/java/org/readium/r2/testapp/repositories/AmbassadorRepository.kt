/*
 * Reports an ambassador code to the user-management API together with a device identifier and
 * whether the device appears rooted, authenticated by the caller's access token.
 */
package org.readium.r2.testapp.repositories

import android.content.Context

import com.scottyab.rootbeer.RootBeer

import org.readium.r2.testapp.ambassadors.AmbassadorSecurity
import org.readium.r2.testapp.network.AmbassadorLocationBody
import org.readium.r2.testapp.network.MessageResponse
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.ServiceBuilder
import org.readium.r2.testapp.network.UserManagementApi
import org.readium.r2.testapp.utils.extensions.toHeader

class AmbassadorRepository(context: Context) {
    private val restService: UserManagementApi = ServiceBuilder.buildUserService(
        UserManagementApi::class.java
    )

    /**
     * Resolved on the first report and reused after that; it may be null and is sent as is.
     */
    private val deviceUUID: String? by lazy {
        AmbassadorSecurity.getSecureAndroidId(context)
    }

    private val rootBeer: RootBeer by lazy {
        RootBeer(context.applicationContext)
    }

    suspend fun sendAmbassadorGeolocation(accessToken: String, ambassadorCode: String) : Result<MessageResponse> {
        // The root check runs on every call, because isRooted is read each time while only the
        // RootBeer object itself is cached.
        val ambassadorLocationBody = AmbassadorLocationBody(ambassadorCode, deviceUUID, rootBeer.isRooted)
        return restService.sendAmbassadorGeolocation(accessToken.toHeader(), ambassadorLocationBody)
    }
}
