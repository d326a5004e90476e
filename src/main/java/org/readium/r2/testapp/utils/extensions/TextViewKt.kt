/*
 * Three TextView extensions that work the same way. Each copies the current text into a
 * SpannableString and finds the first occurrence of each requested substring. It attaches a span
 * over that substring and puts the result back as spannable text. makeLinks adds click handling
 * through LinkMovementMethod, stylizeSpans changes the typeface and colorizeSpans changes the
 * foreground colour.
 */
package org.readium.r2.testapp.utils.extensions

import android.graphics.Typeface
import android.os.Build
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import timber.log.Timber

/**
 * Updates the [TextView] with clickable [links].
 */
@Suppress("RemoveEmptyParenthesesFromLambdaCall")
fun <T : TextView> T.makeLinks(
    vararg links: Pair<String, View.OnClickListener>,
    @ColorInt linkColor: Int? = null,
    isLinkUnderlined: Boolean = true
) {
    // Spans are added to this copy, and the view is updated once at the end with a single setText.
    val spannableString = SpannableString(this.text)
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(textPaint: TextPaint) {
                // A null linkColor falls back to the paint's own link colour.
                textPaint.color = linkColor ?: textPaint.linkColor
                textPaint.isUnderlineText = isLinkUnderlined
            }

            override fun onClick(view: View) {
                // Resetting the selection clears the highlight left on the tapped text. The cast
                // to Spannable relies on the text having been set with BufferType.SPANNABLE below.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }
        }
        // Only the first occurrence is linked. For example, "terms" in "Read the terms and terms"
        // starts at 9, so the span covers 9 up to 14 exclusive.
        val startIndexOfLink = this.text.toString().indexOf(link.first)

        if (startIndexOfLink == -1) {
            // A missing substring is logged and skipped, and the remaining links are still
            // applied.
            Timber.e("Spannable link hasn't been found")
            continue
        }

        spannableString.setSpan(
            clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // ClickableSpan.onClick is only dispatched when this movement method is set.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

/**
 * Updates a [TextView] and changes [spans] text style.
 */
@Suppress("RemoveEmptyParenthesesFromLambdaCall")
fun <T : TextView> T.stylizeSpans(vararg spans: Pair<String, Typeface>) {
    val spannableString = SpannableString(this.text)
    for (span in spans) {
        val typefaceSpan: MetricAffectingSpan =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                TypefaceSpan(span.second)
            } else {
                TypefaceSpanCompat(span.second)
            }
        val startIndexOfLink = this.text.toString().indexOf(span.first)
        // Unlike makeLinks, a missing substring is skipped without logging.
        if (startIndexOfLink == -1) continue
        spannableString.setSpan(
            typefaceSpan, startIndexOfLink, startIndexOfLink + span.first.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

/**
 * Updates a [TextView] and changes [spans] text color.
 */
@Suppress("RemoveEmptyParenthesesFromLambdaCall")
fun <T : TextView> T.colorizeSpans(vararg spans: Pair<String, Int>) {
    val spannableString = SpannableString(this.text)
    for (span in spans) {
        // span.second is used directly as a colour int.
        val typefaceSpan = ForegroundColorSpan(span.second)

        val startIndexOfLink = this.text.toString().indexOf(span.first)
        if (startIndexOfLink == -1) continue
        spannableString.setSpan(
            typefaceSpan, startIndexOfLink, startIndexOfLink + span.first.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}
