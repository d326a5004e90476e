/*
 * Request body that sends a Twitter access token and secret with the user's language.
 */
package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

data class TwitterLoginBody(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("secret") val secret: String,
    @SerializedName("language") val language: String
)
