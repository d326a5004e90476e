/*
 * Enumerates four login sources, kept by @Keep through code shrinking.
 */
package org.readium.r2.testapp.domain.model

import androidx.annotation.Keep

@Keep
enum class LoginSource {
    FACEBOOK,
    GOOGLE,
    TWITTER,
    NABU,
}
