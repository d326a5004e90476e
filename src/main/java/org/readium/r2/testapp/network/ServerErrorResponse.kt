package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

/** A server error names its kind in code, e.g. "incompleteRegister" or "genericError". */
data class ServerErrorResponse(@SerializedName("code") val code: String?)
