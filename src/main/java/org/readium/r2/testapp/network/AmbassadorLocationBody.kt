/*
 * Gson request body pairing an ambassador code with device details.
 */
package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

data class AmbassadorLocationBody(
    @SerializedName("code") val ambassadorCode: String?,
    @SerializedName("mobileId") val deviceId: String?,
    @SerializedName("isRooted") val isRooted: Boolean?
) {
    /**
     * Requires a non-blank code and device id; isRooted is not checked.
     */
    val isValid get() = !ambassadorCode.isNullOrBlank() && !deviceId.isNullOrBlank()
}
