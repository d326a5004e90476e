package org.readium.r2.testapp.outline

import android.os.Bundle
import androidx.core.os.bundleOf
import org.json.JSONObject
import org.readium.r2.shared.publication.Locator

/** The fragment result an outline entry sends when chosen: the locator to go to. */
object OutlineContract {

    const val REQUEST_KEY = "OutlineContract.request"

    private const val LOCATOR_KEY = "locator"

    fun createResult(locator: Locator): Bundle = bundleOf(LOCATOR_KEY to locator.toJSON().toString())

    fun locatorOf(result: Bundle): Locator? = result.getString(LOCATOR_KEY)?.let { Locator.fromJSON(JSONObject(it)) }
}
