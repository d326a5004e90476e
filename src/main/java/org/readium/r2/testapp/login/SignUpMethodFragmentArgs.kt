/*
 * Carries the optional language argument for the sign-up method screen and converts it to and from
 * a Bundle under the key "language".
 */
package org.readium.r2.testapp.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class SignUpMethodFragmentArgs(
    val language: String?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("language", this.language)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpMethodFragmentArgs {
            bundle.classLoader = SignUpMethodFragmentArgs::class.java.classLoader
            val __language : String?
            if (bundle.containsKey("language")) {
                __language = bundle.getString("language")
            } else {
                __language = null
            }
            return SignUpMethodFragmentArgs(__language)
        }
    }
}
