/*
 * Gson model of a profile reply, holding a nullable dashboard id and the user info.
 */
package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

data class ProfileResponse(
    @SerializedName("dashboard") val dashboardId: String?,
    @SerializedName("userInfo") val userInfo: UserInfo
)
