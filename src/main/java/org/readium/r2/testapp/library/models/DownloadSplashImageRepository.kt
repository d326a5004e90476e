/*
 * Downloads the sponsor splash image through UserManagementApi on an injected dispatcher, IO by
 * default, and turns the HTTP response into a Result. The token is converted to a header, and the
 * response body is decoded into a Bitmap. The Start-Date and End-Date response headers are
 * validated and then travel with that bitmap as ImageValidityDates. Any thrown error is converted
 * to a Result instead of propagating.
 */
package org.readium.r2.testapp.library.models

import android.graphics.BitmapFactory
import java.net.HttpURLConnection.HTTP_NO_CONTENT
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.ResponseBody
import org.readium.r2.testapp.network.Result
import org.readium.r2.testapp.network.UserManagementApi
import org.readium.r2.testapp.network.toResult
import org.readium.r2.testapp.utils.extensions.isValidSponsorImageDate
import org.readium.r2.testapp.utils.extensions.toHeader
import retrofit2.Response
import timber.log.Timber

private const val START_DATE_HEADER_NAME = "Start-Date"
private const val END_DATE_HEADER_NAME = "End-Date"

class DownloadSplashImageRepository(
    private val userManagementApi: UserManagementApi,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : DownloadSplashImageDataSource {

    override suspend fun getSponsorImage(token: String): Result<SponsorImage> {
        return withContext(coroutineDispatcher) {
            try {
                val tokenHeader = token.toHeader()
                val response = userManagementApi.getSponsorSplashImage(tokenHeader)
                createSponsorImageFromResponse(response)
            } catch (ex: Throwable) {
                // Any exception from the header conversion, the API call or the decoding becomes a
                // Result here rather than reaching the caller.
                ex.toResult()
            }
        }
    }

    private fun createSponsorImageFromResponse(
        response: Response<ResponseBody>?
    ): Result<SponsorImage> {
        if (response == null) {
            Timber.i("No image available for the supplied mobile country code")
        }

        // A null response or null body gives Failure with HTTP_NO_CONTENT (204); the null check
        // above only logs and does not return.
        val responseBody: ResponseBody = response?.body() ?: return Result.Failure(HTTP_NO_CONTENT, null)
        val headers = response.headers()
        val imageValidityDates = getValidityDatesFromHeaders(headers)

        if (imageValidityDates == null) {
            Timber.e("Invalid dates")
        }

        // The body is decoded only once both dates pass; otherwise the Failure carries neither a
        // code nor a body.
        return imageValidityDates?.let {
            val bitmap = BitmapFactory.decodeStream(responseBody.byteStream())
            Result.Success(
                SponsorImage(
                    image = bitmap,
                    validityDates = it
                )
            )
        } ?: Result.Failure(null, null)
    }

    private fun getValidityDatesFromHeaders(headers: Headers): ImageValidityDates? {
        val startDate = headers[START_DATE_HEADER_NAME]
        val endDate = headers[END_DATE_HEADER_NAME]

        // Both header values must pass isValidSponsorImageDate; if either fails, the values are
        // logged and null is returned.
        if (startDate.isValidSponsorImageDate() && endDate.isValidSponsorImageDate()) {
            return ImageValidityDates(
                startDate = startDate,
                endDate = endDate
            )
        } else {
            Timber.e("Start date: $startDate")
            Timber.e("End date: $endDate")
            Timber.e("Start or End dates are invalid or null")
        }

        return null
    }
}
