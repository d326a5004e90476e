/*
 * Load state: success with data, loading, or failure carrying text or a string resource.
 */
package org.readium.r2.testapp.utils

sealed class Status<out T> {
    data class Success<out T>(val data: T) : Status<T>()
    object Loading : Status<Nothing>()
    data class Failure(val message: String? = null, val messageRes: Int? = null) : Status<Nothing>()
}
