// Stand-in for the heimdall2 OAuth2 token manager (not served by any registry here), written from the app's calls.
package de.rheinfabrik.heimdall2.grants

object OAuth2ResourceOwnerPasswordCredentialsGrant {
    const val GRANT_TYPE = "password"
}
