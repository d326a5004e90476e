/*
 * Inserts a mask's literal characters into typed text, where '#' marks a slot the user fills.
 */
package org.readium.r2.testapp.utils

import android.text.Editable
import android.text.TextWatcher

class MaskWatcher(private val mask: String) : TextWatcher {
    private var isDeleting = false

    private var isRunning = false

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        isDeleting = count > after
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        // isRunning stops the edits below from re-entering this method. Deletions are skipped so
        // that separators can be removed.
        if (isRunning || isDeleting) {
            return
        }
        isRunning = true
        val length = editable.length
        if (length < mask.length) {
            if (mask[length] != '#') {
                editable.append(mask[length])
            } else if (length > 0 && mask[length - 1] != '#') {
                editable.insert(length - 1, mask, length - 1, length)
            }
        }
        isRunning = false
    }
}
