/*
 * Parses the latest-version reply and exposes only the Android version name.
 */
package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

data class VersionResponse(
    @SerializedName("android") private val version: AppVersion?,
) {

    fun getAndroidAppVersion(): String? {
        // Null when the android object is missing.
        return version?.versionName
    }
}
