package org.readium.r2.testapp.language.models

import android.content.Context
import android.os.Build
import android.webkit.WebView

import com.yariksoffice.lingver.Lingver

import timber.log.Timber

/**
 * On Android N and later the first WebView created in a process resets the app locale to the
 * system one. Creating that WebView here, once at start-up, and then applying the stored locale
 * again keeps the app locale for the later WebViews.
 */
class WebViewLocaleHelper(private val context: Context) {

    fun implementWorkaround() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
        try {
            WebView(context).destroy()
        } catch (e: Exception) {
            // The WebView provider can be missing or being updated; the locale stays as it is.
            Timber.e(e)
            return
        }
        val lingver = Lingver.getInstance()
        if (!lingver.isFollowingSystemLocale) {
            lingver.setLocale(context, lingver.language)
        }
    }
}
