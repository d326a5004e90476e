package org.readium.r2.testapp.sso

import com.google.android.gms.auth.api.signin.GoogleSignInOptions

import org.readium.r2.testapp.network.ServiceBuilder

import twitter4j.conf.Configuration
import twitter4j.conf.ConfigurationBuilder

/**
 * Placeholders: the provider keys of a real deployment go here.
 */
private const val GOOGLE_SERVER_CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID"
private const val TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY"
private const val TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET"

/**
 * Asks for the server auth code and the id token, which are exchanged for a Google access token.
 */
fun getGoogleSignInOptions(): GoogleSignInOptions =
    GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestServerAuthCode(GOOGLE_SERVER_CLIENT_ID)
        .requestIdToken(GOOGLE_SERVER_CLIENT_ID)
        .requestEmail()
        .build()

val facebookPermissionConfiguration: Collection<String> = listOf("public_profile", "email")

val twitterSignInConfiguration: Configuration = ConfigurationBuilder()
    .setOAuthConsumerKey(TWITTER_CONSUMER_KEY)
    .setOAuthConsumerSecret(TWITTER_CONSUMER_SECRET)
    .setOAuthRequestTokenURL(ServiceBuilder.twitterApiBaseUrl + "oauth/request_token")
    .setOAuthAuthorizationURL(ServiceBuilder.twitterApiBaseUrl + "oauth/authorize")
    .setOAuthAccessTokenURL(ServiceBuilder.twitterApiBaseUrl + "oauth/access_token")
    .build()
