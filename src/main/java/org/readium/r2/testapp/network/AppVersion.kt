/*
 * Gson model holding a nullable version name under the JSON key version.
 */
package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

data class AppVersion (
    @SerializedName("version") val versionName: String?
)
