package org.readium.r2.testapp.utils.extensions

import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorRes
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/**
 * Updates [ViewGroup.MarginLayoutParams] with specific margins.
 * @param bottom pixels margin when desired (default is unmodified)
 * @param left pixels margin when desired (default is unmodified)
 * @param right pixels margin when desired (default is unmodified)
 * @param top pixels margin when desired (default is unmodified)
 */
fun View.updateMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        // A null argument keeps the current margin. Views whose layoutParams are not
        // MarginLayoutParams are left unchanged. Reassigning layoutParams afterwards makes the
        // view request a new layout, which changing the fields alone would not.
        setMargins(
            left ?: leftMargin,
            top ?: topMargin,
            right ?: rightMargin,
            bottom ?: bottomMargin
        )
    }
        ?.also { params -> layoutParams = params }
}

/**
 * Updates [ViewGroup.MarginLayoutParams] with specific top-end-bottom-start margins in dp unit.
 * @param bottom value unit in dp (default is unmodified)
 * @param left value unit in dp (default is unmodified)
 * @param right value unit in dp (default is unmodified)
 * @param top value unit in dp (default is unmodified)
 */
fun View.updateMarginsDp(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    // Each dp value goes through px; null stays null, so that margin is kept.
    updateMargins(
        left = left?.px,
        top = top?.px,
        right = right?.px,
        bottom = bottom?.px
    )
}

/**
 * Updates [ViewGroup.MarginLayoutParams] with specific _relative_ margins.
 * @param start pixels margin when desired (default is unmodified)
 * @param top pixels margin when desired (default is unmodified)
 * @param end pixels margin when desired (default is unmodified)
 * @param bottom pixels margin when desired (default is unmodified)
 */
fun View.updateMarginRelative(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        // Start and end follow the layout direction, so they swap sides in right-to-left layouts,
        // unlike left and right.
        marginStart = start ?: marginStart
        topMargin = top ?: topMargin
        marginEnd = end ?: marginEnd
        bottomMargin = bottom ?: bottomMargin
    }
        ?.also { params -> layoutParams = params }
}

/**
 * Updates [ViewGroup.MarginLayoutParams] with specific _relative_ margins from resources.
 * @param start margin when desired (default is unmodified)
 * @param top margin when desired (default is unmodified)
 * @param end margin when desired (default is unmodified)
 * @param bottom margin  when desired (default is unmodified)
 */
fun View.updateMarginRelativeRes(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null
) {
    // Arguments are dimension resource ids, resolved to whole pixels by getDimensionPixelSize; a
    // nonzero size never rounds down to 0.
    updateMarginRelative(
        start = start?.let { resources.getDimensionPixelSize(it) },
        top = top?.let { resources.getDimensionPixelSize(it) },
        end = end?.let { resources.getDimensionPixelSize(it) },
        bottom = bottom?.let { resources.getDimensionPixelSize(it) }
    )
}

/**
 *  Updates [ViewGroup.MarginLayoutParams] with specific top-end-bottom-start margins in dp unit.
 * @param start value unit in dp (default is unmodified)
 * @param top value unit in dp (default is unmodified)
 * @param end value unit in dp (default is unmodified)
 * @param bottom value unit in dp (default is unmodified)
 */
fun View.updateMarginRelativeDp(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null
) {
    updateMarginRelative(
        start = start?.px,
        top = top?.px,
        end = end?.px,
        bottom = bottom?.px
    )
}

/**
 * Updates the view's padding.
 */
fun View.updatePaddingOnApplyWindowInsets(
    paddingUpdater: (
        v: View,
        insets: WindowInsetsCompat,
        initial: InitialPadding
    ) -> Unit,
) {
    // record the view's initial position
    val initialPadding = recordInitialPaddingForView(this)
    // set the insets listener
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        paddingUpdater(v, insets, initialPadding)
        // Insets are returned unconsumed, so child views still receive them.
        insets
    }
    // request insets right away
    requestApplyInsetsWhenAttached()
}

/**
 * Captured once, before the listener is set, so every insets pass works from the original padding
 * instead of adding to the last result.
 */
@Suppress("DEPRECATION")
private fun recordInitialPaddingForView(view: View) = InitialPadding(
    start = ViewCompat.getPaddingStart(view),
    top = view.paddingTop,
    end = ViewCompat.getPaddingEnd(view),
    bottom = view.paddingBottom
)

fun View.requestApplyInsetsWhenAttached() {
    // Insets are only dispatched to attached views, so a view that is not attached yet waits for
    // its attach event.
    if (ViewCompat.isAttachedToWindow(this)) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself, so insets are requested only on the first attach.
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}

/**
 * Updates the view's margins.
 */
fun View.updateMarginOnApplyWindowInsets(
    marginUpdater: (
        v: View,
        insets: WindowInsetsCompat,
        initial: InitialMargins
    ) -> Unit,
) {
    // record the view's initial position
    val initialMargin = recordInitialMarginsForView(this)
    // set the insets listener
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        marginUpdater(v, insets, initialMargin)
        insets
    }
    // request insets right away
    requestApplyInsetsWhenAttached()
}

/**
 * Views without MarginLayoutParams record every margin as 0.
 */
@Suppress("DEPRECATION")
private fun recordInitialMarginsForView(view: View): InitialMargins {
    val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
    return InitialMargins(
        start = lp?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0,
        top = lp?.topMargin ?: 0,
        end = lp?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0,
        bottom = lp?.bottomMargin ?: 0
    )
}

/**
 * Does nothing when the fragment has no activity.
 */
fun Fragment.setNavigationBarColor(@ColorRes id: Int) {
    val window: Window? = activity?.window
    window?.navigationBarColor = requireContext().color(id)
}
