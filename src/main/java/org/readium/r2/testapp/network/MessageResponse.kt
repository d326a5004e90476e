package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

/** The message of a plain answer, or of an error body. */
data class MessageResponse(@SerializedName("message") val message: String?)
