// Stand-in for the heimdall2 OAuth2 token manager (not served by any registry here), written from the app's calls.
package de.rheinfabrik.heimdall2

import io.reactivex.Single

interface OAuth2AccessTokenStorage {
    fun getStoredAccessToken(): Single<OAuth2AccessToken>
    fun storeAccessToken(token: OAuth2AccessToken)
    fun hasAccessToken(): Single<Boolean>
    fun removeAccessToken()
}
