/*
 * Fetches the sponsor image for a token, reporting the outcome as a Result.
 */
package org.readium.r2.testapp.library.models

import org.readium.r2.testapp.network.Result

interface DownloadSplashImageDataSource {

    suspend fun getSponsorImage(token: String): Result<SponsorImage>

}
