/*
 * Gson model of a Google token reply, holding the access token, its expires_in lifetime, the ID
 * token and the token type.
 */
package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

data class GoogleSignInAccessToken(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("expires_in") val expiresIn: Int,
    @SerializedName("id_token") val idToken: String,
    @SerializedName("token_type") val tokenType: String
)
