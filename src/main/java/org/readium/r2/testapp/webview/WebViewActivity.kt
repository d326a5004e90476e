/*
 * Shows a titled web page in a WebView under a toolbar. Callers build the launch extras with
 * webActivityBundle, and the private keys tie that bundle to what onCreate reads. onCreate sets
 * the title, then applies the JavaScript setting, then loads the URL, so the page loads with its
 * settings already in place.
 */
package org.readium.r2.testapp.webview

import android.os.Bundle
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.ActivityWebViewBinding

private const val TITLE_KEY = "org.readium.r2.testapp.webview.WebViewTitle"

private const val URL_KEY = "org.readium.r2.testapp.webview.WebViewUrl"

private const val NEEDS_JAVASCRIPT_KEY = "org.readium.r2.testapp.webview.webViewNeedsJavaScript"

class WebViewActivity: AppCompatActivity() {

    companion object {
        /**
         * A null URL is stored as is, and the activity then shows an empty WebView because nothing
         * is loaded.
         */
        fun webActivityBundle(title: String, url: String? = null, needsJavaScript: Boolean = false): Bundle {
            val b = Bundle()
            b.putString(TITLE_KEY, title)
            b.putString(URL_KEY, url)
            b.putBoolean(NEEDS_JAVASCRIPT_KEY, needsJavaScript)
            return b
        }
    }

    private lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)

        // Set the supportActionBar, The custom Toolbar will now take on the role of action bar.
        setSupportActionBar(binding.toolbar)

        // A missing title extra sets the title to null.
        title = intent.getStringExtra(TITLE_KEY)

        val webView = binding.contentContainer.webView
        configureSettings(webView)
        startUrlFromIntent(webView)
    }

    private fun configureSettings(webView: WebView) {
        // A missing flag counts as false, so JavaScript and DOM storage stay off unless the caller
        // asked for them.
        if (intent.getBooleanExtra(NEEDS_JAVASCRIPT_KEY, false)) {
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
        }
    }

    private fun startUrlFromIntent(webView: WebView) {
        intent.getStringExtra(URL_KEY)?.let { webView.loadUrl(it) }
    }

}
