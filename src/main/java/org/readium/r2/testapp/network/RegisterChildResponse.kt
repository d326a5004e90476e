package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

/**
 * Server answer naming the created child and its username.
 */
data class RegisterChildResponse(
    @SerializedName("username") val username: String,
    @SerializedName("name") val name: String
)
