package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

/**
 * Nests the account fields under a top-level "user" key in the JSON.
 */
data class RegistrationBody(@SerializedName("user") val user: RegistrationInfo)
