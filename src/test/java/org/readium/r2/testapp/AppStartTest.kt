/*
 * Starts LoginActivity under Robolectric with native graphics and waits for the content view's
 * first child to turn visible. It then gathers the text of every shown TextView, asserts the
 * sign-up button label is among them, and, if the property is set, draws the content to a PNG.
 */
package org.readium.r2.testapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.readium.r2.testapp.login.LoginActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start: with no stored account, auto-login fails and LoginActivity shows the landing
 * screen. With -Dapp.start.png=FILE (the README's start command) it also prints the screen's
 * visible text and writes a picture of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun startWithoutAccountShowsLandingScreen() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // visibleText skips views that are not shown, so reading before the layout root is visible
        // would find no text.
        waitUntil { root.getChildAt(0).visibility == View.VISIBLE }

        val text = visibleText(root)
        println("Screen: ${activity.javaClass.simpleName}\n" + text.joinToString("\n"))
        assertTrue(text.toString(), text.contains(activity.getString(R.string.landing_page_sign_up_button_text)))
        System.getProperty("app.start.png")?.let { writePng(root, File(it)) }
    }

    private fun visibleText(view: View): List<String> = when {
        // isShown also checks ancestors, so a hidden group drops its whole subtree. Blank texts
        // are dropped as well.
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun writePng(view: View, file: File) {
        // createBitmap throws on a zero width or height, so the root must already be laid out,
        // which setup() and the wait provide. PNG ignores the quality value.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote ${file.absolutePath}")
    }
}
