/*
 * Outcome of a social login: Success and NewUser carry data, Failure holds an optional status code
 * and error body, and NetworkError carries nothing.
 */
package org.readium.r2.testapp.sso.usecases

import okhttp3.ResponseBody

sealed class SocialLoginStatus<out T> {
    data class Success<T>(val data: T): SocialLoginStatus<T>()
    data class NewUser<T>(val data: T): SocialLoginStatus<T>()
    data class Failure(val statusCode: Int?, val errorBody: ResponseBody?): SocialLoginStatus<Nothing>()
    object NetworkError : SocialLoginStatus<Nothing>()
}
