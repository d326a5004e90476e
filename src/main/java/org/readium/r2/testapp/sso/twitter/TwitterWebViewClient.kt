/*
 * Turns the URLs a WebView loads during Twitter sign-in into calls to onVerifier or onError. Both
 * shouldOverrideUrlLoading overloads pass the URL to handleUrl. Its Boolean tells the WebView
 * whether this client takes over the load (true) or lets the page load (false).
 */
package org.readium.r2.testapp.sso.twitter

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import org.readium.r2.testapp.R

/**
 * Watches the Twitter authorization page for the redirect to the callback URL, which carries
 * either the oauth_verifier or, when the user refuses, the denied parameter.
 */
class TwitterWebViewClient(
    private val onVerifier: (oauthVerifier: String) -> Unit,
    private val onError: (messageRes: Int) -> Unit
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        handleUrl(request.url)

    @Deprecated("Kept for API levels below 24")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        handleUrl(Uri.parse(url))

    private fun handleUrl(uri: Uri): Boolean {
        // Opaque URIs such as mailto: have no query to read, and getQueryParameter throws on them,
        // so they load normally.
        if (!uri.isHierarchical) return false
        val verifier = uri.getQueryParameter(OAUTH_VERIFIER)
        return when {
            verifier != null -> {
                onVerifier(verifier)
                true
            }
            // A verifier wins when both parameters appear. denied on its own reports the
            // authorization error and stops the load.
            uri.getQueryParameter(DENIED) != null -> {
                onError(R.string.twitter_authorization_exception)
                true
            }
            else -> false
        }
    }

    private companion object {
        const val OAUTH_VERIFIER = "oauth_verifier"
        const val DENIED = "denied"
    }
}
