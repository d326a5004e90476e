package org.readium.r2.testapp.library.usecases

import org.readium.r2.testapp.network.Result

/**
 * Success carries no data because the image and its dates are persisted as a side effect.
 */
interface DownloadSplashImageUseCase {
    /**
     * Requests [String] token from the [GetTokenUseCase].
     *
     * When successfully receives the token, downloads the image using that token.
     * */
    suspend fun downloadSponsorImage(): Result<Unit>
}
