/*
 * Holds the profile fields for an edit; phone number defaults to null, and language and date may
 * be null.
 */
package org.readium.r2.testapp.account.usecases

data class EditProfileModel(
    val username: String,
    val name: String,
    val phoneNumber: String? = null,
    val gender: String,
    val language: String?,
    val date: String?
)
