/*
 * OkHttp interceptor that adds an HTTP Basic Authorization header to every request that passes
 * through it.
 */
package org.readium.r2.testapp.network

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class BasicAuthInterceptor(username: String, password: String) : Interceptor {
    /**
     * The header value is encoded once at construction and reused for every request.
     */
    private var credentials: String = Credentials.basic(username, password)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val authenticatedRequest: Request =
            request.newBuilder().header("Authorization", credentials).build()
        return chain.proceed(authenticatedRequest)
    }
}
