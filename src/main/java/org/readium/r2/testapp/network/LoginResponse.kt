/*
 * Maps the snake_case JSON token fields to camelCase properties.
 */
package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String
)
