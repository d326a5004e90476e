package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

/**
 * Either contact field may be null; Gson then drops that key.
 */
data class RequestPasswordResetBody(
    @SerializedName("email") val email: String?,
    @SerializedName("phoneNumber") val phoneNumber: String?
)
