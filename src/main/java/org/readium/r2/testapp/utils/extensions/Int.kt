/*
 * Int conversions: scaling between pixels and dp by the system display density, and mapping Play
 * Services error codes to message and title strings.
 */
package org.readium.r2.testapp.utils.extensions

import android.content.res.Resources
import androidx.annotation.StringRes
import org.readium.r2.testapp.R

/**
 * Divides by the density and truncates, so 25 at density 1.5 gives 16.
 */
val Int.dp: Int get() = (this / Resources.getSystem().displayMetrics.density).toInt()
val Int.px: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()
fun Int.toBoolean(): Boolean = this != 0

@StringRes
fun Int.toPlayServicesErrorMessageRes(): Int = when (this) {
    1 -> R.string.unavailable_play_services_message
    2 -> R.string.outdated_play_services_message
    3 -> R.string.disabled_play_services_message
    9 -> R.string.unsupported_play_services_message
    else -> R.string.unknown_error_play_services_message
}

@StringRes
fun Int.toPlayServicesErrorTitleRes(): Int = when (this) {
    1 -> R.string.unavailable_play_services_title
    2 -> R.string.outdated_play_services_title
    3 -> R.string.disabled_play_services_title
    9 -> R.string.unsupported_play_services_title
    else -> R.string.unknown_error_play_services_title
}
