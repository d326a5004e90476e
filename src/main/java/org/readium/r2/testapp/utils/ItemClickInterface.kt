package org.readium.r2.testapp.utils

/**
 * Interface with [invoke] must have a meaning of 'onItemClick' action.
 */
interface ItemClickInterface {
    /**
     * Receives the clicked item's value; operator lets callers write listener(value).
     */
    operator fun invoke(value: String)
}
