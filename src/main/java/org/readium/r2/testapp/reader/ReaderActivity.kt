/*
 * Needs a publication and a base URL in the intent extras, and closes at once without them.
 * Otherwise it opens the activity-scoped ReaderViewModel, whose current reading-order index
 * becomes a URL that the WebView loads. The buttons ask the model to move, bookmark or highlight.
 * Contents stacks OutlineFragment, and the outline's fragment result moves the model to the chosen
 * locator and pops the outline. Reading time is reported on each pause once the model is open.
 */
package org.readium.r2.testapp.reader

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import java.net.URL
import org.json.JSONObject
import org.json.JSONTokener
import org.readium.r2.shared.extensions.getPublicationOrNull
import org.readium.r2.shared.extensions.putPublication
import org.readium.r2.shared.publication.Locator
import org.readium.r2.testapp.library.HintDialog
import org.readium.r2.testapp.outline.OutlineContract
import org.readium.r2.testapp.outline.OutlineFragment

/**
 * Shows the served resources of a publication in a WebView, one reading-order item a page, with
 * previous, contents, bookmark, highlight and next buttons.
 */
class ReaderActivity : AppCompatActivity() {

    private val model: ReaderViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        val publication = extras?.getPublicationOrNull()
        val baseUrl = extras?.getString(ReaderContract.BASE_URL_KEY)
        if (publication == null || baseUrl == null) {
            // Finishes without setting a result, so ReaderContract.parseResult returns null.
            finish()
            return
        }
        // Only this locator's href is used, by open, to pick the starting item.
        val locator = extras.getString(ReaderContract.LOCATOR_KEY)?.let { Locator.fromJSON(JSONObject(it)) }
        // getLong gives 0 if the id extra is missing; open ignores repeat calls, so after
        // recreation the model keeps its current page.
        model.open(publication, extras.getLong(ReaderContract.BOOK_ID_KEY), URL(baseUrl), locator)
        // Set right away, so however the activity finishes, the caller receives RESULT_OK with the
        // publication.
        setResult(RESULT_OK, Intent().putExtras(Bundle().apply { putPublication(publication) }))
        // HintDialog stores showHint as false once the reader asks not to see it again.
        if (savedInstanceState == null && getSharedPreferences("org.readium.r2.settings", MODE_PRIVATE).getBoolean("showHint", true)) {
            // Shown only on first creation; after a configuration change the fragment manager
            // restores a dialog that is already open.
            HintDialog().show(supportFragmentManager, null)
        }

        // Setting any WebViewClient keeps link navigation inside this WebView instead of handing
        // it to a browser.
        val webView = WebView(this).apply { webViewClient = WebViewClient() }
        val buttons = LinearLayout(this).apply {
            gravity = Gravity.CENTER
            addView(button(android.R.drawable.ic_media_previous, "Previous page") { model.goBackward() })
            addView(button(android.R.drawable.ic_menu_agenda, "Contents") { showOutline() })
            addView(button(android.R.drawable.star_big_off, "Add bookmark") { model.addBookmark() })
            // The page gives its selection as a JSON string literal, or null when nothing is selected.
            addView(button(android.R.drawable.ic_menu_edit, "Highlight") {
                // JSONTokener decodes the returned literal; for null, nextValue gives
                // JSONObject.NULL, which the as? String cast turns into null, and blank selections
                // are also skipped.
                webView.evaluateJavascript("window.getSelection().toString()") { selection ->
                    (JSONTokener(selection).nextValue() as? String)?.takeIf { it.isNotBlank() }?.let { model.addHighlight(it) }
                }
            })
            addView(button(android.R.drawable.ic_media_next, "Next page") { model.goForward() })
        }
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 gives the WebView all the height left after the button row.
            addView(webView, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
            addView(buttons, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }
        setContentView(content)

        // Each index change loads the new page; after recreation the LiveData delivers its current
        // URL again, so the page reloads.
        model.currentUrl.observe(this) { webView.loadUrl(it) }

        // The outline is stacked over the page, which is hidden meanwhile.
        val showPageUnlessOutline = {
            content.visibility = if (supportFragmentManager.backStackEntryCount > 0) View.GONE else View.VISIBLE
        }
        // Run once now because a recreated activity may already have the outline on its back
        // stack.
        showPageUnlessOutline()
        supportFragmentManager.addOnBackStackChangedListener(showPageUnlessOutline)
        // A locator that can be read moves the model there; the outline is popped even when no
        // locator can be read.
        supportFragmentManager.setFragmentResultListener(OutlineContract.REQUEST_KEY, this) { _, result ->
            OutlineContract.locatorOf(result)?.let { model.go(it) }
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Builds an icon button whose content description serves accessibility.
     */
    private fun button(icon: Int, description: String, onClick: () -> Unit) = ImageButton(this).apply {
        setImageResource(icon)
        contentDescription = description
        setOnClickListener { onClick() }
    }

    private fun showOutline() {
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, OutlineFragment())
            .addToBackStack(null)
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up acts like back, so it first closes an open outline before leaving the reader.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Skipped when onCreate returned early, before the model was opened.
        if (model.isOpen) model.trackReadingTime()
        super.onPause()
    }
}
