package org.readium.r2.testapp.utils

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

/**
 * Returning null keeps the typed text as is; a replacement is built only when [start, end) holds
 * an uppercase char.
 */
class AllLowerInputFilter : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence? {
        // iterate the char sequence to check if there is at least one upper case letter
        for (i in start until end) {
            if (Character.isUpperCase(source[i])) {
                // we need to transform this char sequence so we create new one
                val chars = CharArray(end - start)
                // we copy the chars, then transform them all to lower case
                TextUtils.getChars(source, start, end, chars, 0)
                // The whole range is lowercased, not just the uppercase chars, e.g. "aB" becomes
                // "ab".
                val newSource = String(chars).lowercase()
                // be sure to preserve the original spans
                return if (source is Spanned) {
                    val sp = SpannableString(newSource)
                    // Spans are shifted to offset 0 because the new text begins at source index
                    // start.
                    TextUtils.copySpansFrom(source, start, end, null, sp, 0)
                    sp
                } else {
                    // no spans, so we return a simple String
                    newSource
                }
            }
        }
        // we didn't find any upper case char => we don't change the original source
        return null
    }
}
