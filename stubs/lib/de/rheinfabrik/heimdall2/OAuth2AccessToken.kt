// Stand-in for the heimdall2 OAuth2 token manager (not served by any registry here), written from the app's calls.
package de.rheinfabrik.heimdall2

import java.util.Calendar

/** An OAuth2 access token; it is stored as Gson JSON, so its field names are the stored format. */
class OAuth2AccessToken @JvmOverloads constructor(
    var tokenType: String,
    var accessToken: String,
    var refreshToken: String?,
    var expiresIn: Int?,
    var expirationDate: Calendar? = null
) {
    fun isExpired(): Boolean = expirationDate?.let { it.before(Calendar.getInstance()) } ?: false
}
