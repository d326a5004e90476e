package org.readium.r2.testapp.utils

/**
 * An event without content, exposed via a LiveData, that is meant to be handled only once.
 */
@Suppress("unused")
class VoidEvent {
    /**
     * Not synchronised; the flag flips on the first query.
     */
    private var hasBeenHandled = false

    /**
     * Returns whether this has been handled, and marks it as handled.
     */
    fun hasBeenHandled(): Boolean {
        // Only the first call returns false, so only one caller acts on the event.
        return if (hasBeenHandled) {
            true
        } else {
            hasBeenHandled = true
            false
        }
    }
}
