/*
 * Gson model for a response whose ambassador code may be missing.
 */
package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

data class AmbassadorCodeResponse(
    @SerializedName("code") val ambassadorCode: String?
)
