/*
 * Gson request body for a password login. grant_type defaults to the OAuth2 resource owner
 * password grant, so callers supply only the credentials.
 */
package org.readium.r2.testapp.network

import com.google.gson.annotations.SerializedName

import de.rheinfabrik.heimdall2.grants.OAuth2ResourceOwnerPasswordCredentialsGrant

data class LoginBody(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String,
    @SerializedName("grant_type") val grantType: String =
        OAuth2ResourceOwnerPasswordCredentialsGrant.GRANT_TYPE
)
