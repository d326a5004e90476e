/*
 * Builds snackbars from a string or a string resource and lets the caller configure each one with
 * a block before it is shown. Actions can be added with an optional text color.
 */
package org.readium.r2.testapp.utils.extensions

import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

fun View.snack(messageRes: Int, length: Int = Snackbar.LENGTH_LONG, f: Snackbar.() -> Unit) {
    val string = this.resources.getString(messageRes)
    snack(string, length, f)
}

fun View.snack(message: String, length: Int = Snackbar.LENGTH_LONG, f: Snackbar.() -> Unit) {
    val snack = Snackbar.make(this, message, length)
    // The block runs before show, so any actions and styling it sets appear on screen.
    snack.f()
    snack.show()
}

fun Snackbar.action(@StringRes actionRes: Int, color: Int? = null, listener: (View) -> Unit) {
    val action = this.view.resources.getString(actionRes)
    action(action, color, listener)
}

fun Snackbar.action(action: String, color: Int? = null, listener: (View) -> Unit) {
    setAction(action) { listener(it) }
    // The color argument is a color resource id and is resolved here; null keeps the default
    // action color.
    color?.let { setActionTextColor(ContextCompat.getColor(context, color)) }
}
