package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

/**
 * Nested under "user"; with Gson's default settings, a null email or phoneNumber is left out of
 * the JSON.
 */
data class RegistrationInfo(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String,
    @SerializedName("fullName") val fullName: String,
    @SerializedName("language") val language: String,
    @SerializedName("email") val email: String?,
    @SerializedName("phoneNumber") val phoneNumber: String?
)
