/*
 * Gson-serialized request body that sends a Facebook access token and an optional language.
 */
package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

data class FacebookLoginBody(
    @SerializedName("access_token") val faceBookAccessToken: String,
    @SerializedName("language") val language: String?
)
