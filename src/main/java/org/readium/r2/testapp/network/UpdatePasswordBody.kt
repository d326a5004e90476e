/*
 * Request body for a password change: the current password and the new one.
 */
package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

data class UpdatePasswordBody(
    @SerializedName("current_password") val current_password: String,
    @SerializedName("new_password") val new_password: String
)
