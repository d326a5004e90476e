package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

/** A child is deleted by its name. */
data class DeleteBody(@SerializedName("name") val name: String)
