/*
 * Answer to an edit request; a missing message field leaves message null.
 */
package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

data class EditChildResponse(@SerializedName("message") val message: String?)
