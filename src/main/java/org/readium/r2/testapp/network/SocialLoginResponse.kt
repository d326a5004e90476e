/*
 * Tokens returned by a social sign-in, plus whether the account is already registered.
 */
package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

data class SocialLoginResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("isUserRegistered") val isUserRegistered: Boolean
)
