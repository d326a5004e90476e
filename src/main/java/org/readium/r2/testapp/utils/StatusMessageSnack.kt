/*
 * Shows snackbars for a string resource. statusSnack sends the authentication error resource to a
 * variant with a log-out action that navigates to an optional destination, and sends every other
 * resource to a plain snackbar. The caller's configuration block runs before show.
 */
package org.readium.r2.testapp.utils

import android.view.View
import androidx.navigation.findNavController
import com.google.android.material.snackbar.Snackbar
import org.readium.r2.testapp.R
import org.readium.r2.testapp.utils.extensions.action
import timber.log.Timber

/**
 * Custom duration in milliseconds, used by the authentication snackbar instead of a LENGTH
 * constant.
 */
private const val snackBarShowLength = 3250

fun View.showAuthenticationErrorSnack(
    messageRes: Int,
    actionColor: Int? = null,
    navigationId: Int? = null,
    function: Snackbar.() -> Unit
) {
    val messageText = resources.getString(messageRes)
    val snackbar = Snackbar.make(this, messageText, snackBarShowLength)
    snackbar.action(R.string.log_out_button_text, actionColor) {
        try {
            navigationId?.let {
                findNavController().navigate(it)
            }
        } catch (e: Exception) {
            Timber.i(e)
            Timber.e("Destination is not on the navigation graph")
        }
    }
    snackbar.function()
    snackbar.show()
}

fun View.statusSnack(
    messageRes: Int,
    length: Int = Snackbar.LENGTH_LONG,
    authErrorRes: Int = R.string.authentication_error,
    navigationId: Int? = null,
    function: Snackbar.() -> Unit
) {
    when (messageRes) {
        authErrorRes -> showAuthenticationErrorSnack(messageRes, navigationId = navigationId, function = function)
        else -> {
            val messageText = resources.getString(messageRes)
            val snackbar = Snackbar.make(this, messageText, length)
            snackbar.function()
            snackbar.show()
        }
    }
}
