package org.readium.r2.testapp.login

import android.view.ViewGroup
import android.webkit.WebView
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.R
import org.readium.r2.testapp.library.LibraryActivity
import org.readium.r2.testapp.waitUntil
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Twitter's web path: the authorization page, its approval and the access token, against the sign-in stand-in. */
class TwitterWebLoginTest : BackendTest() {
    @Test
    fun approvingOnTwitterAuthorizationPageSignsAKnownUserIn() {
        postToBackend("api/auth/twitter/authenticate", """{"access_token":"tw-reader","secret":"tw-secret-reader","language":"en"}""")
        val activity = startApp()
        waitUntil("landing") { activity.showsUi() }
        activity.click(R.id.log_in)
        activity.waitForDestination(R.id.loginFragment)

        // The dialog's web view shows Twitter's authorization page; approving it as "reader" redirects to the callback.
        activity.click(R.id.twitter_sign_up)
        val webView = { ShadowDialog.getLatestDialog()?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? WebView }
        waitUntil("the authorization page") { shadowOf(webView()).lastLoadedUrl != null }
        val approval = URL(shadowOf(webView()).lastLoadedUrl + "&screen_name=reader").openConnection() as HttpURLConnection
        approval.instanceFollowRedirects = false
        @Suppress("DEPRECATION")
        shadowOf(webView()).webViewClient.shouldOverrideUrlLoading(webView()!!, approval.getHeaderField("Location"))
        activity.assertStarted(LibraryActivity::class.java)
    }
}
