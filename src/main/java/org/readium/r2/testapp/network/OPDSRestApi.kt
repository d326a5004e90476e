/*
 * Retrofit interface for the catalog backend. Each suspend call returns a Result that wraps either
 * a JSON model or the raw ResponseBody, which carries feeds, borrow replies or file bytes. Every
 * call except checkAmbassadorCode sends the token in the Auth-token header. Endpoints with a bare
 * @GET take their address through @Url instead of a fixed path, and Retrofit resolves that address
 * against the base URL.
 */
package org.readium.r2.testapp.network

import okhttp3.ResponseBody

import org.readium.r2.testapp.analytics.Event

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface OPDSRestApi {

    @Headers("Content-Type: application/json")
    @GET("v1/availableLanguages")
    suspend fun getAvailableLanguages(@Header("Auth-token") token: String): Result<AvailableLanguagesResponse>

    @Headers("Content-Type: application/json")
    @POST("v1/checkAmbassadorExists")
    suspend fun checkAmbassadorCode(@Body code: AmbassadorValidationBody): Result<AmbassadorCodeResponse>

    @GET("catalog/v2")
    suspend fun getRootOPDSFeed(@Header("Auth-token") token: String): Result<ResponseBody>

    @GET("catalog/search/v2")
    suspend fun getSearchFeed(
        @Header("Auth-token") token: String,
        @Query("q") searchQuery: String,
        @Query("level") level: String,
        @Query("language") language: String
    ): Result<ResponseBody>

    @GET
    suspend fun getCategoryFeed(
        @Header("Auth-token") token: String,
        @Url url: String
    ): Result<ResponseBody>

    @GET("books/{bookId}")
    suspend fun getSharedBook(
        @Header("Auth-token") token: String,
        @Path("bookId") bookId: Int
    ): Result<ResponseBody>

    @GET
    suspend fun getAssetLinkFromBorrow(
        @Header("Auth-token") token: String,
        @Url borrowUrl: String
    ): Result<ResponseBody>

    @GET
    @Streaming
    suspend fun downloadImage(
        @Header("Auth-token") token: String,
        @Url imageUrl: String
    ): Result<ResponseBody>

    /**
     * Sends the Passphrase header next to the token. The caller must consume the streamed body and
     * then close it.
     */
    @GET
    @Streaming
    suspend fun downloadFile(
        @Header("Auth-token") token: String,
        @Header("Passphrase") passphrase: String,
        @Url fileUrl: String
    ): Result<ResponseBody>

    @Headers("Content-Type: application/json")
    @POST("logEvent")
    suspend fun logEvent(@Header("Auth-token") token: String, @Body event: Event): Result<Unit>
}
