/*
 * Two-way data-binding converters between language names and language codes. They rely on
 * R.array.languages and R.array.language_codes being parallel arrays, so one index links a name to
 * its code.
 */
package org.readium.r2.testapp.utils

import android.widget.TextView

import androidx.databinding.InverseMethod

import kotlin.jvm.JvmStatic

import org.readium.r2.testapp.R
import org.readium.r2.testapp.utils.extensions.getElementFromStringArray
import org.readium.r2.testapp.utils.extensions.getIndexFromStringArray

object LanguageConverter {

    @JvmStatic
    fun toLanguageCode(view: TextView, value: String?): String? {
        if (value == null) {
            return null
        }

        val context = view.context
        // An unknown name falls back to index 0, so it maps to the first code instead of failing.
        val index = context.getIndexFromStringArray(R.array.languages, value).let { if (it == -1) 0 else it }

        return context.getElementFromStringArray(R.array.language_codes, index)!!
    }

    @InverseMethod("toLanguageCode")
    @JvmStatic
    fun toLanguageName(view: TextView, value: String?): String? {
        if (value == null) {
            return null
        }

        val context = view.context
        val index = context.getIndexFromStringArray(R.array.language_codes, value).let { if (it == -1) 0 else it }

        return context.getElementFromStringArray(R.array.languages, index)!!
    }
}
