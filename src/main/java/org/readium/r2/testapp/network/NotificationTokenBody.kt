/*
 * Gson request body that sends a device notification token under the JSON key device_token.
 */
package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

data class NotificationTokenBody(@SerializedName("device_token") val notificationIdToken: String)
