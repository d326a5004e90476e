/*
 * Converts exceptions thrown by network calls into the app's Result type, so callers branch on an
 * outcome instead of catching errors.
 */
package org.readium.r2.testapp.network

import java.io.IOException
import java.net.HttpURLConnection
import org.readium.r2.testapp.accountmodels.tokens.NoTokenException
import retrofit2.HttpException
import timber.log.Timber

/** Maps error responses or exceptions into [Result] format */
fun Throwable.toResult(): Result<Nothing> = when (this) {
    is HttpException -> Result.Failure(statusCode = code(), errorBody = response()?.errorBody())
    is IOException -> Result.NetworkError
    is NoTokenException -> {
        Timber.e("No token detected. Message: $message Returning unauthorized failure.")
        // A missing token is reported as HTTP 401, so callers handle it like a rejected session.
        Result.Failure(statusCode = HttpURLConnection.HTTP_UNAUTHORIZED, null)
    }
    else -> {
        Timber.e(this)
        Result.Failure(statusCode = null, errorBody = null)
    }
}
