// Stand-in for the Readium toolkit, written from the app's calls.
package org.readium.r2.lcp

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.readium.r2.shared.UserException
import org.readium.r2.shared.publication.ContentProtection
import org.readium.r2.shared.util.Try

/** An LCP error, shown to the user as it is. */
class LcpException(message: String) : UserException(message)

/**
 * LCP as a licence server that always refuses: no licence is acquired, no key is made, and an
 * LCP-protected EPUB opens restricted, with the refusal as its protection error.
 */
class LcpService private constructor() {

    class AcquiredPublication internal constructor(val localFile: File, val suggestedFilename: String)

    /** Recognises EPUBs carrying an LCP licence (META-INF/license.lcpl) and refuses to unlock them. */
    fun contentProtection(): ContentProtection = ContentProtection { zip ->
        if (zip.getEntry("META-INF/license.lcpl") == null) null
        else LcpException("The licence of this publication could not be validated, so it cannot be opened.")
    }

    /** Would fetch the publication a licence document points to; the licence is always refused. */
    suspend fun acquirePublication(lcpl: File): Try<AcquiredPublication, LcpException> = withContext(Dispatchers.IO) {
        val isLicence = runCatching { JSONObject(lcpl.readText()).has("encryption") }.getOrDefault(false)
        Try.failure(LcpException(if (isLicence) "The licence server refused this licence." else "This file is not a valid LCP licence."))
    }

    companion object {
        @Suppress("UNUSED_PARAMETER")
        operator fun invoke(context: Context): LcpService? = LcpService()
    }
}
