/*
 * Gson model for a response whose languages list may be null.
 */
package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

data class AvailableLanguagesResponse (
    @SerializedName("languages") val languages: List<String>?
)
