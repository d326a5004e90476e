/*
 * JSON body for the verify call, carrying the code under verificationCode.
 */
package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

data class VerificationBody(
    @SerializedName("verificationCode")
    val verificationCode: String
)
