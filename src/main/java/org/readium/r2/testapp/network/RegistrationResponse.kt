package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

/**
 * Registration answer; message stays null if the JSON lacks it.
 */
data class RegistrationResponse(@SerializedName("message") val message: String?)
