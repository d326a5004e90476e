/*
 * Fetches OPDS feeds for the app: the root feed, a category feed given by URL, and a search feed
 * filtered by query, level and language. Each feed call is a suspend function that turns the
 * optional token into a header before calling the REST service. The valid access token comes from
 * the token manager as an RxJava Single. This class has no singleton holder, so each new instance
 * builds its own REST service and token manager.
 */
package org.readium.r2.testapp.repositories

import android.content.Context

import io.reactivex.Single

import org.readium.r2.testapp.accountmodels.tokens.AccessTokenManager
import org.readium.r2.testapp.network.OPDSRestApi
import org.readium.r2.testapp.network.ServiceBuilder
import org.readium.r2.testapp.utils.extensions.toHeader

class FeedRepository(context: Context) {

    private val restService = ServiceBuilder.buildServiceWithoutGson(OPDSRestApi::class.java)
    private val tokenManager = AccessTokenManager.from(context)

    suspend fun getRootOPDSFeed(token: String?) = restService.getRootOPDSFeed(token.toHeader())

    suspend fun getCategoryFeed(token: String?, url: String) =
        restService.getCategoryFeed(token.toHeader(), url)

    suspend fun getSearchFeed(
        token: String?,
        searchQuery: String,
        level: String,
        language: String
    ) = restService.getSearchFeed(token.toHeader(), searchQuery, level, language)

    fun getValidAccessToken(): Single<String> {
        return tokenManager.getValidAccessToken()
    }
}
