package org.readium.r2.testapp.utils

/**
 * A generic class that contains data and status about loading this data.
 */
sealed class Resource<T>(
    val data: T? = null,
    val error: Throwable? = null,
) {
    /**
     * Success always passes data and never an error; Error keeps the throwable and may also carry
     * earlier data.
     */
    class Success<T>(data: T) : Resource<T>(data)
    class Loading<T>(data: T? = null) : Resource<T>(data)
    class Error<T>(throwable: Throwable, data: T? = null) : Resource<T>(data, throwable)
}
