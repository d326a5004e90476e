package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable; a null one is omitted from the JSON.
 */
data class ResetPasswordBody(
    @SerializedName("hash") val hash: String?,
    @SerializedName("password") val password: String?
)
