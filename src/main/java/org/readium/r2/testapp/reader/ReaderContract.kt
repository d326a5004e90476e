/*
 * Packs Input into intent extras under the companion keys that ReaderActivity reads, and takes the
 * publication back from the result intent. parseResult returns null for any result code other than
 * RESULT_OK, and also when the result intent has no extras.
 */
package org.readium.r2.testapp.reader

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import java.net.URL
import org.readium.r2.shared.extensions.getPublicationOrNull
import org.readium.r2.shared.extensions.putPublication
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.util.mediatype.MediaType

/**
 * Opens [ReaderActivity] on a publication served at [Input.baseUrl] (the base URL the
 * local server answered), and gives the publication back when the reader closes.
 */
class ReaderContract : ActivityResultContract<ReaderContract.Input, ReaderContract.Output?>() {

    data class Input(
        val mediaType: MediaType?,
        val publication: Publication,
        val bookId: Long,
        val initialLocator: Locator? = null,
        val baseUrl: URL
    )

    data class Output(val publication: Publication?)

    override fun createIntent(context: Context, input: Input): Intent =
        Intent(context, ReaderActivity::class.java).putExtras(Bundle().apply {
            putPublication(input.publication)
            putLong(BOOK_ID_KEY, input.bookId)
            /**
             * Null when there is no initial locator; ReaderViewModel.open then starts at the first
             * reading-order item.
             */
            putString(LOCATOR_KEY, input.initialLocator?.toJSON()?.toString())
            putString(BASE_URL_KEY, input.baseUrl.toString())
        })

    override fun parseResult(resultCode: Int, intent: Intent?): Output? =
        if (resultCode == Activity.RESULT_OK) intent?.extras?.let { Output(it.getPublicationOrNull()) } else null

    companion object {
        /**
         * These keys are read back by ReaderActivity, so changing one here must match there.
         */
        const val BOOK_ID_KEY = "bookId"
        const val LOCATOR_KEY = "locator"
        const val BASE_URL_KEY = "baseUrl"
    }
}
