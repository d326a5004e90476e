/*
 * Holds a parent account's username and display name, mapped from JSON by Gson.
 */
package org.readium.r2.testapp.usermanagement.models

import com.google.gson.annotations.SerializedName

data class Parent(
    @SerializedName("username")
    val username: String,
    @SerializedName("name")
    val name: String
)
