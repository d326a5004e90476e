/*
 * Gson model of a user profile record. Each @SerializedName pins a property to its JSON key, so a
 * Kotlin name can differ from the wire name, as with dateOfBirth, licenseAgreement, userState and
 * avatarResName.
 */
package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

/**
 * Only username is declared non-null, but Gson does not check Kotlin nullability, so a reply
 * missing that key can still leave it null.
 */
data class UserInfo(
    @SerializedName("username")
    val username: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("phoneNumber")
    val phoneNumber: String?,
    @SerializedName("date_of_birth")
    val dateOfBirth: String?,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("language")
    val language: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("region")
    val region: String?,
    @SerializedName("license_agreement")
    val licenseAgreement: Int?,
    @SerializedName("isParent")
    val isParent: Boolean?,
    @SerializedName("ambassadorId")
    val ambassadorId: String?,
    @SerializedName("user_state")
    val userState: String?,
    @SerializedName("avatar")
    val avatarResName: String?
)
