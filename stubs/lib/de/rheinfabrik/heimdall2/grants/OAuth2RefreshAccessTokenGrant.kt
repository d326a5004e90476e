// Stand-in for the heimdall2 OAuth2 token manager (not served by any registry here), written from the app's calls.
package de.rheinfabrik.heimdall2.grants

import de.rheinfabrik.heimdall2.OAuth2AccessToken
import io.reactivex.Single

abstract class OAuth2RefreshAccessTokenGrant {
    var refreshToken: String? = null

    abstract fun grantNewAccessToken(): Single<OAuth2AccessToken>

    companion object {
        const val GRANT_TYPE = "refresh_token"
    }
}
