package org.readium.r2.testapp.utils

import android.os.SystemClock
import android.view.View

private const val SINGLE_CLICK_INTERVAL_MS = 1000L

/** Runs [action] on a click, ignoring further clicks within a second of the last one handled. */
fun View.singleClick(action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= SINGLE_CLICK_INTERVAL_MS) {
            lastClick = now
            action(view)
        }
    }
}
