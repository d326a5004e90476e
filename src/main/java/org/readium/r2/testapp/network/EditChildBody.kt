/*
 * Gson request body for editing a child's profile; only username is required.
 */
package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

data class EditChildBody(
    @SerializedName("username") val username: String,
    @SerializedName("name") val name: String?,
    @SerializedName("age") val age: Int?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("avatar") val avatar: String?
)
