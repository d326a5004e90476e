/*
 * Runs a catalog search as a flow: it emits Loading, gets a token from the token helper, fetches
 * the search feed from the repository with that token, and parses the response body as an OPDS 1
 * feed. One more status follows Loading, either the parsed feed or a Failure with a string
 * resource. Token and feed results share one error mapping, so a 401 from either step becomes an
 * authentication error.
 */
package org.readium.r2.testapp.search.usecases

import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import org.readium.r2.opds.OPDS1Parser
import org.readium.r2.shared.opds.ParseData
import org.readium.r2.testapp.R
import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCase
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.FeedRepository
import org.readium.r2.testapp.utils.Status

import timber.log.Timber

class SearchFeedUseCaseImpl(
    private val feedRepository: FeedRepository,
    private val tokenHelper: GetTokenUseCase
) : SearchFeedUseCase,
    GetTokenUseCase by tokenHelper {

    override suspend fun getSearchFeed(
        query: String,
        level: String,
        language: String
    ): Flow<Status<ParseData>> = flow {
        emit(Status.Loading)

        val tokenServiceResult = tokenHelper.getTokenAsResult()
        // A token failure or network error is mapped and ends the flow without calling the
        // repository.
        if (tokenServiceResult !is Result.Success) {
            emit(handleErrors(tokenServiceResult))
        } else {
            val token = tokenServiceResult.data
            // A successful token call can still carry no token; this is reported as an
            // authentication error and no request is sent.
            if (token == null) {
                emit(Status.Failure(null, R.string.authentication_error))
            } else {
                emit(fetchFeedWithToken(token, query, level, language))
            }
        }
    }

    private suspend fun fetchFeedWithToken(
        token: String,
        query: String,
        level: String,
        language: String
    ): Status<ParseData> {
        val feedServiceResult = feedRepository.getSearchFeed(token, query, level, language)
        if (feedServiceResult !is Result.Success) {
            return handleErrors(feedServiceResult)
        }

        val feedBody = feedServiceResult.data!!
        return parseFeedResponse(feedBody, query)
    }

    private suspend fun parseFeedResponse(
        feedBody: ResponseBody,
        query: String
    ) = withContext(Dispatchers.Default) {
        // The body is read on the IO dispatcher and parsed on Default. A malformed URL maps to the
        // parsing-failed message; any other exception is logged and gives a Failure with no
        // message resource.
        try {
            val feedBytes = getBytes(feedBody)

            val feed = OPDS1Parser.parse(feedBytes, createParseUrl(query))

            Status.Success(feed)
        } catch (e: MalformedURLException) {
            Status.Failure(null, R.string.opds_parsing_failed)
        } catch (e: Exception) {
            Timber.e(e)
            Status.Failure()
        }
    }

    private suspend fun getBytes(feedBody: ResponseBody) = withContext(Dispatchers.IO) {
        feedBody.bytes()
    }

    /**
     * A null query becomes empty, and the query is form-encoded in UTF-8, so "cat dog" becomes
     * "cat+dog". The URL goes to the parser with the bytes and is not requested here.
     */
    private fun createParseUrl(query: String?): URL {
        @Suppress("NAME_SHADOWING")
        val query = query ?: ""
        val baseUrl = "https://catalog.example/catalog/search/v2?="
        val encodedQuery = URLEncoder.encode(query, "utf-8")
        return URL(baseUrl + encodedQuery)
    }

    /**
     * Callers pass a result only after checking that it is not Success, so only Failure and
     * NetworkError are expected.
     */
    private fun handleErrors(error: Result<*>): Status.Failure {
        return when (error) {
            is Result.Failure -> {
                handleFailure(error)
            }
            is Result.NetworkError -> {
                Status.Failure(null, R.string.network_error)
            }
            else -> {
                error("Can't error handle a success network operation")
            }
        }
    }

    private fun handleFailure(result: Result.Failure): Status.Failure {
        return if (result.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            Status.Failure(null, R.string.authentication_error)
        } else {
            Timber.i("Connecting to OPDS raised status code: ${result.statusCode}")
            Status.Failure(null, R.string.opds_getting_failed)
        }
    }
}
