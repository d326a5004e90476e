package org.readium.r2.testapp.sso.google

import androidx.activity.result.ActivityResult

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status

object GoogleUtils {

    /**
     * Reads the signed-in account from the sign-in result. A failed sign-in, or an account without
     * an auth code or id token, goes to [onError] as an [ApiException].
     */
    fun parseActivityResult(
        result: ActivityResult,
        onSuccess: (authCode: String, idToken: String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                .getResult(ApiException::class.java)
            val authCode = account.serverAuthCode
            val idToken = account.idToken
            if (authCode != null && idToken != null) {
                onSuccess(authCode, idToken)
            } else {
                onError(ApiException(Status(GoogleSignInStatusCodes.SIGN_IN_FAILED)))
            }
        } catch (e: ApiException) {
            onError(e)
        }
    }
}
