// Stand-in for the heimdall2 OAuth2 token manager (not served by any registry here), written from the app's calls.
package de.rheinfabrik.heimdall2

import de.rheinfabrik.heimdall2.grants.OAuth2RefreshAccessTokenGrant
import io.reactivex.Single
import java.util.Calendar

/** Hands out the stored token, refreshing it through the grant first when it has expired. */
open class OAuth2AccessTokenManager(private val storage: OAuth2AccessTokenStorage) {

    open fun getValidAccessToken(refreshAccessTokenGrant: OAuth2RefreshAccessTokenGrant): Single<OAuth2AccessToken> =
        storage.getStoredAccessToken().flatMap { token ->
            if (!token.isExpired()) {
                Single.just(token)
            } else {
                refreshAccessTokenGrant.refreshToken = token.refreshToken
                refreshAccessTokenGrant.grantNewAccessToken().map { newToken ->
                    newToken.expiresIn?.let { seconds ->
                        newToken.expirationDate = Calendar.getInstance().apply { add(Calendar.SECOND, seconds) }
                    }
                    storage.storeAccessToken(newToken)
                    newToken
                }
            }
        }
}
