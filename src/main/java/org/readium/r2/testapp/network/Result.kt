package org.readium.r2.testapp.network

import okhttp3.ResponseBody

/** The outcome of a backend call: its body, an error answer of the server, or no connection. */
sealed class Result<out T> {
    data class Success<out T>(val data: T?) : Result<T>()
    data class Failure(val statusCode: Int?, val errorBody: ResponseBody?) : Result<Nothing>()
    object NetworkError : Result<Nothing>()
}
