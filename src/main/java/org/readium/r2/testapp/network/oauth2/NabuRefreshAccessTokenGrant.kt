/*
 * Exchanges the held refresh token for a new access token by calling the user management API as an
 * Rx stream. The request runs on the IO scheduler and its result is delivered on the Android main
 * thread. The response is turned into a bearer OAuth2AccessToken.
 */
package org.readium.r2.testapp.network.oauth2

import de.rheinfabrik.heimdall2.OAuth2AccessToken
import de.rheinfabrik.heimdall2.grants.OAuth2RefreshAccessTokenGrant

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.readium.r2.testapp.network.RefreshTokenBody
import org.readium.r2.testapp.network.ServiceBuilder
import org.readium.r2.testapp.network.UserManagementApi

class NabuRefreshAccessTokenGrant : OAuth2RefreshAccessTokenGrant() {
    override fun grantNewAccessToken(): Single<OAuth2AccessToken> {
        // A missing refresh token is sent as an empty string instead of stopping the call here.
        val refreshTokenBody = RefreshTokenBody(refreshToken ?: "")
        // The trailing singleOrError makes the Single fail if the upstream completes without an
        // item or emits more than one.
        return ServiceBuilder.buildRxService(UserManagementApi::class.java)
            .refreshAccessToken(refreshTokenBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // The token type and last argument are fixed here, not read from the response.
                OAuth2AccessToken("bearer", it.accessToken, it.refreshToken, 830)
            }
            .singleOrError()
    }
}
