package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

/**
 * Request body for adding a child; a null avatar is left out of the JSON.
 */
data class RegisterChildBody(
    @SerializedName("name") val name: String,
    @SerializedName("age") val age: Int,
    @SerializedName("gender") val gender: String,
    @SerializedName("avatar") val avatar: String?
)
