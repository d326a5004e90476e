/*
 * Request body that holds only a username, under the key username.
 */
package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

data class UserBody(@SerializedName("username") val username: String)
