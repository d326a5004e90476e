/*
 * Builds Retrofit service proxies for the user API and the catalog API, each pairing a base URL
 * with an OkHttp client and a call adapter. The properties file is read once, when the object is
 * first used. The four URL fields start from it, or from loopback defaults, and are vars, so
 * callers may replace them. Every build call makes a new client and a new Retrofit, so a changed
 * URL applies only to services built after the change.
 */
package org.readium.r2.testapp.network

import java.util.Properties
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services of the user API and of the catalog API. Their base URLs are the
 * settings `userApiBaseUrl` and `catalogApiBaseUrl` of assets/configs/config.properties, which the
 * APK holds on the class path; `googleTokenUrl` and `twitterApiBaseUrl` there are the sign-in
 * providers' token services.
 */
object ServiceBuilder {

    /**
     * With no class loader or no such resource the chain yields null, load is skipped, and every
     * getProperty below falls back to its default.
     */
    private val config = Properties().apply {
        ServiceBuilder::class.java.classLoader?.getResourceAsStream(CONFIG)?.use { load(it) }
    }

    var userApiBaseUrl: String = config.getProperty("userApiBaseUrl", "http://127.0.0.1:8080/")

    var catalogApiBaseUrl: String = config.getProperty("catalogApiBaseUrl", "http://127.0.0.1:8080/opds/")

    var googleTokenUrl: String = config.getProperty("googleTokenUrl", "http://127.0.0.1:8080/oauth2/v4/token")

    var twitterApiBaseUrl: String = config.getProperty("twitterApiBaseUrl", "http://127.0.0.1:8080/")

    /**
     * A getter, so each read returns a fresh builder with the image timeouts; a caller may add
     * interceptors without changing anyone else's client.
     */
    val baseOkHttpBuilder: OkHttpClient.Builder
        get() = OkHttpClient.Builder()
            .connectTimeout(NetworkTimings.IMAGE_CONNECT_TIMEOUT, NetworkTimings.timeUnit)
            .readTimeout(NetworkTimings.IMAGE_READ_TIMEOUT, NetworkTimings.timeUnit)
            .writeTimeout(NetworkTimings.IMAGE_WRITE_TIMEOUT, NetworkTimings.timeUnit)

    /**
     * Also a getter: each service built gets its own client and therefore its own connection pool
     * and dispatcher.
     */
    private val backendClient: OkHttpClient
        get() = OkHttpClient.Builder()
            .connectTimeout(NetworkTimings.BACKEND_CONNECT_TIMEOUT, NetworkTimings.timeUnit)
            .readTimeout(NetworkTimings.BACKEND_READ_TIMEOUT, NetworkTimings.timeUnit)
            .writeTimeout(NetworkTimings.BACKEND_WRITE_TIMEOUT, NetworkTimings.timeUnit)
            .build()

    private val downloadClient: OkHttpClient
        get() = OkHttpClient.Builder()
            .connectTimeout(NetworkTimings.CONNECT_TIMEOUT, NetworkTimings.timeUnit)
            .readTimeout(NetworkTimings.READ_TIMEOUT, NetworkTimings.timeUnit)
            .writeTimeout(NetworkTimings.WRITE_TIMEOUT, NetworkTimings.timeUnit)
            .build()

    fun <T> buildUserService(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(userApiBaseUrl)
        .client(backendClient)
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(service)

    /**
     * Same base URL and client as buildUserService, but the service methods return RxJava 2 types
     * instead of going through ResultCallAdapterFactory.
     */
    fun <T> buildRxService(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(userApiBaseUrl)
        .client(backendClient)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(service)

    fun <T> buildService(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(catalogApiBaseUrl)
        .client(backendClient)
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(service)

    /**
     * No converter factory is added, so only Retrofit's built-in converters apply and bodies must
     * be raw types such as ResponseBody; it uses the download timeouts instead of the backend
     * ones.
     */
    fun <T> buildServiceWithoutGson(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(catalogApiBaseUrl)
        .client(downloadClient)
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .build()
        .create(service)

    /**
     * Resolved against the class-loader root, which is why the path starts with the assets folder.
     */
    private const val CONFIG = "assets/configs/config.properties"
}
