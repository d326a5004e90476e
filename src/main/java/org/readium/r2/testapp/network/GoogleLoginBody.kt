/*
 * Gson-serialized request body that sends a Google access token and an optional language.
 */
package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

data class GoogleLoginBody(
    @SerializedName("access_token") val googleAccessToken: String,
    @SerializedName("language") val language: String?
)
