package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

/** birthdate is yyyy/MM/dd. */
data class UpdateInformationBody(
    @SerializedName("name") val name: String?,
    @SerializedName("telephone") val telephone: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("language") val language: String?,
    @SerializedName("birthdate") val birthdate: String?
)
