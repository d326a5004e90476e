/*
 * Gson request body for refreshing a token. grant_type defaults to the OAuth2 refresh grant, so
 * callers pass only the refresh token.
 */
package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

import de.rheinfabrik.heimdall2.grants.OAuth2RefreshAccessTokenGrant

data class RefreshTokenBody(
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("grant_type") val grantType: String =
        OAuth2RefreshAccessTokenGrant.GRANT_TYPE
)
