/*
 * Fetches a shared book as a Readium publication in three steps. It first gets an access token,
 * then passes the token and the id to the book repository, then reads the response bytes on the IO
 * dispatcher and parses them as an OPDS 1 feed. Token and repository failures and network errors
 * are passed on as the same Result variant. Any other exception during parsing becomes a failure
 * with no status code or body.
 */
package org.readium.r2.testapp.opds.usecases

import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.readium.r2.opds.OPDS1Parser
import org.readium.r2.shared.publication.Publication
import org.readium.r2.testapp.accountmodels.usecases.GetTokenUseCase
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.repositories.BookRepository
import timber.log.Timber

class SharedBookUseCaseImpl(
    private val booksRepository: BookRepository,
    private val tokenDelegate: GetTokenUseCase
    ) : GetTokenUseCase by tokenDelegate,
    SharedBookUseCase
{

    override suspend fun getBookPublicationById(publicationIdNumber: Int): Result<Publication> =
        when (val tokenResult = tokenDelegate.getTokenAsResult()) {
            is Result.NetworkError -> Result.NetworkError
            is Result.Failure -> Result.Failure(tokenResult.statusCode, tokenResult.errorBody)
            is Result.Success -> {
                when (val token = tokenResult.data) {
                    // A successful token call that returns no token still gives a failure, with
                    // neither a status nor a body.
                    null -> Result.Failure(null, null)
                    else -> getBookPublicationWithToken(token, publicationIdNumber)
                }
            }
        }

    private suspend fun getBookPublicationWithToken(token: String, publicationIdNumber: Int): Result<Publication> {

        val url = withContext(Dispatchers.IO) {
            URL("https://library.example/books/$publicationIdNumber")
        }

        return when (val responseBodyResult: Result<ResponseBody?> =
            booksRepository.getSharedBook(token, publicationIdNumber)){
            is Result.Failure -> Result.Failure(responseBodyResult.statusCode, responseBodyResult.errorBody)
            is Result.NetworkError -> Result.NetworkError
            is Result.Success -> {
                try {
                    val responseBody = responseBodyResult.data
                    val bytes: ByteArray = getBytesSuspending(responseBody)
                    // The URL built above goes to the parser together with the raw bytes.
                    val publication = OPDS1Parser.parse(bytes, url).publication
                    Result.Success(publication)
                } catch (e: MalformedURLException){
                    Result.Success(null)
                } catch (e: Exception){
                    // A null body makes the non-null assertion in getBytesSuspending throw, and
                    // that exception ends up here as a failure.
                    Timber.e(e)
                    Result.Failure(
                        statusCode = null,
                        errorBody = null
                    )
                }
            }
        }
    }

    private suspend fun getBytesSuspending(responseBody: ResponseBody?): ByteArray {
        return withContext(Dispatchers.IO) {
            // bytes() blocks while it reads the whole body into memory, which is why it runs on
            // the IO dispatcher.
            responseBody?.bytes()!!
        }
    }
}
