/*
 * Supplies a Picasso image loader whose downloads go through an OkHttp client that adds an
 * "Auth-token" header built from a token fetched from AccessTokenManager. Both the client and
 * Picasso are created lazily, on the first read of picasso. Instances are obtained through the
 * companion SingletonHolder.
 */
package org.readium.r2.testapp.repositories

import android.content.Context
import com.jakewharton.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import io.reactivex.schedulers.Schedulers
import org.readium.r2.testapp.accountmodels.tokens.AccessTokenManager
import org.readium.r2.testapp.network.ServiceBuilder
import org.readium.r2.testapp.utils.SingletonHolder
import org.readium.r2.testapp.utils.extensions.toHeader
import timber.log.Timber

class PictureRepository private constructor(context: Context) {

    /**
     * Uses the application context, so the token manager never holds on to an Activity passed in
     * by a caller.
     */
    private val tokenManager = AccessTokenManager.from(context.applicationContext)

    private val client by lazy {
        // Adds the access token to every request; on failure the request is sent without it
        ServiceBuilder.baseOkHttpBuilder.addInterceptor { chain ->
            try {
                // blockingGet parks the OkHttp interceptor thread until the token single emits or
                // fails, so an image request waits on token retrieval.
                tokenManager.getValidAccessToken()
                        .observeOn(Schedulers.io())
                        .blockingGet()
                        .let { token ->
                            chain.proceed(chain.request().newBuilder()
                                    .addHeader("Auth-token", token.toHeader())
                                    .build())
                        }
            } catch (e: Exception) {
                // Any exception from fetching the token or from proceeding with the authorized
                // request ends here, so the request is retried once without the header.
                Timber.e(e)
                chain.proceed(chain.request())
            }
        }.build()
    }

    val picasso: Picasso by lazy {
        // Routes Picasso's network loading through the authorizing client above; without it
        // Picasso would download without the header.
        val okHttpDownloader = OkHttp3Downloader(client)

        return@lazy Picasso.Builder(context.applicationContext)
                .downloader(okHttpDownloader)
                .build()
    }

    /**
     * The constructor is private, so callers get instances through the SingletonHolder built from
     * this constructor reference.
     */
    companion object : SingletonHolder<PictureRepository, Context>(::PictureRepository)
}
