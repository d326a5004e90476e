package org.readium.r2.testapp.opds

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Shared steps of the catalog and search tests: a logged-in parent, the screens, waiting. */
object CatalogTestSupport {

    const val PASSWORD = "secret123"

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Starts [activity] the way the bottom navigation does. */
    fun <T : Activity> start(activity: Class<T>): ActivityController<T> =
        Robolectric.buildActivity(
            activity,
            Intent(app, activity).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        ).setup()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper for [millis] of real (and looper) time. */
    fun runFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Text of the shown text views and content descriptions of the shown views under [view]. */
    fun shownTexts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = listOfNotNull(
            (view as? TextView)?.text?.toString(),
            view.contentDescription?.toString()
        ).filter { it.isNotBlank() }
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shownTexts(group.getChildAt(it)) } }
        return own + children.orEmpty()
    }

    /** The shown view under [root] whose content description is [description]. */
    fun viewDescribedAs(root: View, description: String): View? {
        if (root.isShown && root.contentDescription?.toString() == description) return root
        val group = root as? ViewGroup ?: return null
        return (0 until group.childCount).firstNotNullOfOrNull { viewDescribedAs(group.getChildAt(it), description) }
    }

    /** Clicks the shown text view showing [text] under [root], through its nearest clickable ancestor. */
    fun clickText(root: View, text: String) {
        var view: View? = findText(root, text) ?: throw AssertionError("No \"$text\" in ${shownTexts(root)}")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    private fun findText(root: View, text: String): View? {
        if (!root.isShown) return null
        if (root is TextView && root.text.toString() == text) return root
        val group = root as? ViewGroup ?: return null
        return (0 until group.childCount).firstNotNullOfOrNull { findText(group.getChildAt(it), text) }
    }

    fun screenTexts(activity: Activity) = shownTexts(activity.window.decorView)
}
