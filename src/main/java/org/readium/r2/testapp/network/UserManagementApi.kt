/*
 * Declares the HTTP endpoints the app calls for sign-in, registration, profile, child accounts,
 * statistics, sponsor imagery and version checks, as a Retrofit service that Retrofit implements
 * from the annotations. Each method becomes one request: the annotations fix the verb, path and
 * headers, and the parameters fill the Authorization header, the query string or the JSON body.
 * Authenticated calls take the token on every call rather than holding it, so callers own token
 * storage and refresh. Most methods return Result; the rest return an Observable, a plain body or
 * a streaming Response.
 */
package org.readium.r2.testapp.network

import io.reactivex.Observable
import okhttp3.ResponseBody
import org.readium.r2.testapp.usermanagement.models.Child
import org.readium.r2.testapp.usermanagement.models.Parent
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface UserManagementApi {

    /**
     * Posts to the same login path as login, but with a refresh body, and returns an RxJava
     * Observable, so it is subscribed to rather than called from a coroutine.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/auth/login")
    fun refreshAccessToken(@Body body: RefreshTokenBody): Observable<LoginResponse>

    @Headers("Content-Type: application/json")
    @POST("/api/auth/login")
    suspend fun login(@Body information: LoginBody): Result<LoginResponse>

    @Headers("Content-Type: application/json")
    @POST("/api/auth/facebook/authenticate")
    suspend fun facebookLogin(@Body data: FacebookLoginBody): Result<SocialLoginResponse>

    @Headers("Content-Type: application/json")
    @POST("/api/auth/google/authenticate")
    suspend fun googleLogin(@Body data: GoogleLoginBody): Result<SocialLoginResponse>

    @FormUrlEncoded
    @POST
    suspend fun getGoogleAccessToken(
        @Url apiUrl: String = "https://www.googleapis.com/oauth2/v4/token",
        @Field("grant_type") grantType: String = "authorization_code",
        @Field("client_id") clientId: String = "YOUR_GOOGLE_CLIENT_ID",
        @Field("client_secret") clientSecret: String = "YOUR_GOOGLE_CLIENT_SECRET",
        @Field("redirect_uri") redirectUri: String = "",
        @Field("code") authCode: String,
        @Field("id_token") idToken: String
    ): Result<GoogleSignInAccessToken>

    @Headers("Content-Type: application/json")
    @POST("/api/auth/twitter/authenticate")
    suspend fun twitterLogin(@Body data: TwitterLoginBody): Result<SocialLoginResponse>

    /**
     * The Authorization value is sent exactly as passed, so any scheme prefix must already be in
     * tokenBearer. The same holds for every tokenBearer parameter below.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/auth/change/user")
    suspend fun switchUser(
        @Header("Authorization") tokenBearer: String,
        @Body body: UserBody
    ): Result<LoginResponse>

    /**
     * Sends no Authorization header, unlike switchUser above.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/auth/logout")
    suspend fun logout(@Body body: LogoutBody): Result<Unit>

    @Headers("Content-Type: application/json")
    @POST("/api/auth/register")
    suspend fun registerUser(@Body userData: RegistrationBody): Result<RegistrationResponse>

    @Headers("Content-Type: application/json")
    @POST("/api/auth/sendVerificationCode")
    suspend fun sendNewCode(@Header("Authorization") tokenBearer: String): Result<MessageResponse>

    @Headers("Content-Type: application/json")
    @POST("/api/auth/verify")
    suspend fun verifyUser(
        @Header("Authorization") tokenBearer: String,
        @Body body: VerificationBody
    ): Result<MessageResponse>

    /**
     * Sends the app's version as the currentVersion query parameter alongside the token.
     */
    @GET("/api/auth/me")
    @Headers("Content-Type: application/json")
    suspend fun getProfile(
        @Header("Authorization") tokenBearer: String,
        @Query("currentVersion") appVersion: String
    ): Result<ProfileResponse>

    @GET("/api/auth/parent")
    @Headers("Content-Type: application/json")
    suspend fun getParent(@Header("Authorization") tokenBearer: String): Result<Parent>

    @Headers("Content-Type: application/json")
    @POST("/api/pushnotifications/token")
    suspend fun sendPushNotificationId(
        @Header("Authorization") tokenBearer: String,
        @Body body: NotificationTokenBody
    ): Result<Unit>

    @Headers("Content-Type: application/json")
    @POST("/api/auth/createAmbassadorGeolocation")
    suspend fun sendAmbassadorGeolocation(
        @Header("Authorization") tokenBearer: String,
        @Body body: AmbassadorLocationBody
    ): Result<MessageResponse>

    @Headers("Content-Type: application/json")
    @POST("/api/auth/edit/profile")
    suspend fun editProfile(
        @Header("Authorization") tokenBearer: String,
        @Body userInformation: UpdateInformationBody
    ): Result<Unit>

    @Headers("Content-Type: application/json")
    @POST("/api/auth/edit/password")
    suspend fun editPassword(
        @Header("Authorization") tokenBearer: String,
        @Body passwords: UpdatePasswordBody
    ): Result<Unit>

    @Headers("Content-Type: application/json")
    @POST("/api/auth/requestPasswordReset")
    suspend fun requestPasswordReset(@Body body: RequestPasswordResetBody): Result<MessageResponse>

    @Headers("Content-Type: application/json")
    @POST("/api/auth/resetPassword")
    suspend fun resetPassword(@Body body: ResetPasswordBody): Result<MessageResponse>

    @GET("/api/auth/validate/username")
    @Headers("Content-Type: application/json")
    suspend fun validateUsername(@Query("username") username: String): Result<NameValidationResponse>

    /**
     * Returns the body directly, so Retrofit throws on a non-2xx reply or a network failure
     * instead of handing back a Result, as getStatistics does on the same path. statisticTypes is
     * sent as a single query value.
     */
    @GET("/api/events/me/statistics")
    suspend fun getStatisticsUnwrapped(
        @Header("Authorization") tokenBearer: String,
        @Query("statistics_type") statisticTypes: String
    ): StatisticsResponse

    @GET("/api/events/me/statistics")
    suspend fun getStatistics(
        @Header("Authorization") tokenBearer: String,
        @Query("statistics_type") statisticTypes: String
    ): Result<StatisticsResponse>

    @GET("/api/sponsor-splash")
    @Streaming
    suspend fun getSponsorSplashImage(
        @Header("Authorization") tokenBearer: String
    ): Response<ResponseBody>

    /**
     * Like getStatisticsUnwrapped, failures are thrown rather than wrapped.
     */
    @GET("/api/auth/children")
    @Headers("Content-Type: application/json")
    suspend fun getAllChildren(@Header("Authorization") tokenBearer: String): List<Child>

    @Headers("Content-Type: application/json")
    @POST("/api/auth/register/child")
    suspend fun registerChild(
        @Header("Authorization") tokenBearer: String,
        @Body body: RegisterChildBody
    ): Result<RegisterChildResponse>

    /**
     * Uses PUT, while every other write call in this interface uses POST.
     */
    @Headers("Content-Type: application/json")
    @PUT("/api/auth/edit/child")
    suspend fun editChild(
        @Header("Authorization") tokenBearer: String,
        @Body body: EditChildBody
    ): Result<EditChildResponse>

    @Headers("Content-Type: application/json")
    @POST("/api/auth/delete/child")
    suspend fun deleteChild(
        @Header("Authorization") tokenBearer: String,
        @Body body: DeleteBody
    ): Result<DeleteChildResponse>

    /**
     * Takes no token, so it can run before sign-in.
     */
    @GET("/api/version/latest")
    suspend fun getLatestVersion(): Result<VersionResponse>
}
