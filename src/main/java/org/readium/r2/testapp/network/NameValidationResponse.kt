/*
 * Gson model of a name validation reply. Every field is nullable, and cardType defaults to null
 * when the object is built in code.
 */
package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

data class NameValidationResponse(
    @SerializedName("Type") val type: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("CardType") val cardType: String? = null
)
