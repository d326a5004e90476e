/*
 * Contract for signing in with a Facebook, Google or Twitter access token. Each call suspends
 * until it yields a SocialLoginStatus, and Twitter also takes a token secret.
 */
package org.readium.r2.testapp.sso.usecases

interface SocialLoginUseCase {
    suspend fun loginWithFacebook(
        accessToken: String?,
        language: String?
    ): SocialLoginStatus<Unit>

    suspend fun loginWithGoogle(
        accessToken: String?,
        language: String?
    ): SocialLoginStatus<Unit>

    suspend fun loginWithTwitter(
        accessToken: String?,
        secret: String?,
        language: String?
    ): SocialLoginStatus<Unit>
}
