/*
 * Gson request body carrying a required, non-null ambassador code.
 */
package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

data class AmbassadorValidationBody(
    @SerializedName("code") val ambassadorCode: String
)
