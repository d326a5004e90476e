package org.readium.r2.testapp.utils

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import org.readium.r2.testapp.utils.extensions.color

/**
 * Base class for fragments that need to change the app system windows e.g. status bar and navigation bar colors.
 * Implement this by passing the appropriate parameters to the constructor. All logic is handled.
 *
 * @param navBarColorRes    Used for setting the navigation bar color. If null default color will be used.
 * @param statusBarColorRes Used for setting the status bar color. If null default color will be used.
 * @param decorFitsSystemWindows    Sets the rule for content within the system windows.
 *          If enabled the content will only fill the area between the system bars.
 *          If disabled the content will fill the whole device area.
 *          Default is enabled.
 */
open class WindowChangingFragment(
    private val navBarColorRes: Int? = null,
    private val statusBarColorRes: Int? = null,
    private val decorFitsSystemWindows: Boolean = true,
) : Fragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These calls change the host activity's window, so the settings outlive this fragment
        // unless something resets them.
        setContentMarginsAndSystemBarColors()

        // When content is drawn under the system bars, insets are requested again so views with
        // inset listeners can pad around the bars.
        if (!decorFitsSystemWindows) {
            ViewCompat.requestApplyInsets(view)
        }
    }

    /**
     * Applies the system windows fitting rule and, if a color for each bar is provided, updates the system bars.
     */
    @Suppress("DEPRECATION")
    private fun setContentMarginsAndSystemBarColors() {
        requireActivity().window.apply {
            WindowCompat.setDecorFitsSystemWindows(this, decorFitsSystemWindows)
            // A null resource leaves the bar's current colour unchanged.
            statusBarColorRes?.let {
                statusBarColor = context.color(it)
            }
            navBarColorRes?.let {
                navigationBarColor = context.color(it)
            }
        }
    }
}
