/*
 * Data-binding adapters that let layout XML attributes do several jobs: fill dropdowns from
 * string-array resources, toggle visibility, tint Material buttons and images, load cover images
 * through a caller-supplied Picasso instance, and turn level strings into icons or digit-only
 * text. Each adapter is a @JvmStatic function on one object, so generated binding code calls it as
 * a static method whenever the bound expression changes. The Picasso path pairs an ImageView with
 * an optional title TextView. The title is shown first, and its visibility is then set from the
 * load result. The inset adapters register window-inset listeners that add system-bar and keyboard
 * insets to padding or margins on the chosen sides.
 */
package org.readium.r2.testapp.utils

import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.LayoutDirection
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.BindingAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.io.IOException
import java.util.Locale
import org.readium.r2.testapp.R
import org.readium.r2.testapp.utils.DrawableUtils.getColouredDrawable
import org.readium.r2.testapp.utils.DrawableUtils.getLevelCircleWithBorder
import org.readium.r2.testapp.utils.extensions.updateMarginOnApplyWindowInsets
import org.readium.r2.testapp.utils.extensions.updateMarginRelative
import org.readium.r2.testapp.utils.extensions.updatePaddingOnApplyWindowInsets

object CustomBindingAdapters {

    /**
     * Fills the dropdown from a string-array resource id using the platform spinner item layout. A
     * null id hides the view with GONE and sets no adapter.
     */
    @BindingAdapter("adapterFromResource")
    @JvmStatic
    fun setArrayAdapter(view: MaterialAutoCompleteTextView, @ArrayRes resourceId: Int?) {
        if (resourceId == null) {
            view.visibility = GONE
            return
        }

        val arrayResource = view.resources.getStringArray(resourceId)
        view.setAdapter(
            ArrayAdapter(
                view.context,
                android.R.layout.simple_spinner_dropdown_item,
                arrayResource
            )
        )
    }

    /**
     * Works the same way as adapterFromResource, except that rows use the app's
     * item_spinner_sort_order layout.
     */
    @BindingAdapter("sortAdapterFromResource")
    @JvmStatic
    fun setSortArrayAdapter(view: MaterialAutoCompleteTextView, @ArrayRes resourceId: Int?) {
        if (resourceId == null) {
            view.visibility = GONE
            return
        }

        val arrayResource = view.resources.getStringArray(resourceId)
        view.setAdapter(
            ArrayAdapter(
                view.context,
                R.layout.item_spinner_sort_order,
                arrayResource
            )
        )
    }

    /**
     * Looks up the array by its resource name in the app's own package instead of by compiled id.
     * A null name hides the view.
     */
    @BindingAdapter("adapterFromName")
    @JvmStatic
    fun setArrayAdapter(view: MaterialAutoCompleteTextView, @StringRes idName: String?) {
        if (idName == null) {
            view.visibility = GONE
            return
        }

        // getIdentifier returns 0 for an unknown name, and getStringArray(0) then throws
        // Resources.NotFoundException, so the name must match an existing array resource.
        val id = view.resources.getIdentifier(idName, "array", view.context.packageName )
        val arrayResource = view.resources.getStringArray(id)
        view.setAdapter(
            ArrayAdapter(
                view.context,
                android.R.layout.simple_spinner_dropdown_item,
                arrayResource
            )
        )
    }

    /**
     * False uses GONE rather than INVISIBLE, so the view also gives up its layout space.
     */
    @BindingAdapter("isVisible")
    @JvmStatic
    fun setVisibility(view: View, isVisible: Boolean) {
        if (isVisible) {
            view.visibility = VISIBLE
        } else {
            view.visibility = GONE
        }
    }

    /**
     * With requireAll = true, the binding runs only when imageUrl, picturePresenter and boundTitle
     * are all set on the view.
     */
    @BindingAdapter(
        value = ["imageUrl", "picturePresenter", "boundTitle"],
        requireAll = true
    )
    @JvmStatic
    fun setImageUrl(view: ImageView, imageUrl: String?, picturePresenter: Picasso, title: TextView?) {

        // The title is made visible before loading so it serves as a text placeholder. With a null
        // URL nothing is loaded, the title stays visible and the ImageView keeps its current
        // drawable.
        title?.visibility = VISIBLE

        imageUrl?.let {
            loadUrl(it, view, picturePresenter, title)
        }
    }

    @BindingAdapter(value = ["setRedesignLevelIcon"])
    @JvmStatic
    fun setRedesignLevelIcon(view: ImageView, level: String?) {
        // A null level yields a null drawable, which clears any previous icon.
        val icon = level?.let { getColouredDrawable(it, view.context, R.drawable.ic_level_triangle) }
        view.setImageDrawable(icon)
    }

    @BindingAdapter(value = ["bookDetailsLevelIcon"])
    @JvmStatic
    fun setBookDetailsLevelIcon(view: ImageView, level: String?) {
        // A non-null level draws the bordered circle for that level, while a null level hides the
        // view.
        level?.let {
            view.setImageDrawable(getLevelCircleWithBorder(view.context, it))
        } ?: run {
            view.visibility = GONE
        }
    }

    @BindingAdapter(value = ["setLevelNumber"])
    @Throws(IOException::class)
    @JvmStatic
    fun setLevelNumber(view: TextView, level: String?) {
        level?.let {
            // Keeps only digit characters, e.g. "Level 12" becomes "12", and a string with no
            // digits gives empty text.
            view.text = level.filter { character -> character.isDigit() }
        } ?: run {
            // Reached only for a null level, so the text is set to null.
            view.text = level
        }
    }

    /**
     * fit() waits until the ImageView has been measured and resizes the image to its bounds, and
     * centerInside() keeps the aspect ratio within them. The shared tag lets all these requests be
     * paused or cancelled together through the Picasso instance.
     */
    private fun loadUrl(
        url: String,
        picassoImageTarget: ImageView,
        picassoInstance: Picasso,
        textView: TextView?
    ) {
        picassoInstance.load(url)
            .fit()
            .centerInside()
            .tag("FeedThumbnailImages")
            .into(picassoImageTarget, object : Callback.EmptyCallback() {
                override fun onSuccess() {
                    // INVISIBLE hides the caption but keeps its space, so the layout does not
                    // shift once the image shows.
                    textView?.visibility = INVISIBLE
                }

                override fun onError() {
                    // On failure the title stays as the visible fallback.
                    textView?.visibility = VISIBLE
                }
            })
    }

    /**
     * A null colour id leaves the current stroke colour. Otherwise the resolved colour is wrapped
     * in a single-colour ColorStateList, so every state such as pressed or disabled uses it.
     */
    @BindingAdapter("strokeColor")
    @JvmStatic
    fun setStrokeColor(view: MaterialButton, @ColorRes colorId: Int?) {
        if (colorId == null) return

        view.strokeColor = ColorStateList.valueOf(
            ContextCompat.getColor(view.context, colorId)
        )
    }

    /**
     * A null id is ignored here as well. The id is resolved through the view's context, so
     * theme-qualified colour resources apply.
     */
    @BindingAdapter("textColor")
    @JvmStatic
    fun setTextColor(view: MaterialButton, @ColorRes colorId: Int?) {
        if (colorId == null) return

        view.setTextColor(
            ContextCompat.getColor(view.context, colorId)
        )
    }

    /**
     * Uses the same null handling and single-colour list as strokeColor, applied to the image
     * tint.
     */
    @BindingAdapter("tint")
    @JvmStatic
    fun setImageTint(view: ImageView, @ColorRes colorId: Int?) {
        if (colorId == null) return

        view.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(view.context, colorId)
        )
    }

    /**
     * Uses the same null handling and single-colour list, applied to the button background.
     */
    @BindingAdapter("backgroundTint")
    @JvmStatic
    fun setBackgroundTint(view: MaterialButton, @ColorRes colorId: Int?) {
        if (colorId == null) return

        view.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(view.context, colorId)
        )
    }

    /**
     * Because requireAll is false, missing attributes arrive as false, so only the sides set to
     * true receive insets.
     */
    @BindingAdapter(
        value = [
            "paddingStartSystemWindowInsets",
            "paddingTopSystemWindowInsets",
            "paddingEndSystemWindowInsets",
            "paddingBottomSystemWindowInsets"
        ],
        requireAll = false
    )
    @JvmStatic
    fun applySystemWindowsPadding(
        view: View,
        applyStart: Boolean,
        applyTop: Boolean,
        applyEnd: Boolean,
        applyBottom: Boolean
    ) {
        // System-bar and keyboard insets are combined, so with the keyboard open the bottom value
        // includes its height. Each chosen side adds its inset to the padding value the helper
        // passes in. For example, a top inset of 24 with padding.top 8 gives top padding 32, while
        // an unchosen side keeps only its padding value.
        view.updatePaddingOnApplyWindowInsets { v, windowInsets: WindowInsetsCompat, padding ->
            windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.ime()
            ).apply {

                // Start and end come from left and right according to the default locale's
                // direction, not the view's own layout direction, and are then applied with
                // setPaddingRelative.
                val start = if (applyStart) getStart() else 0
                val top = if (applyTop) top else 0
                val end = if (applyEnd) getEnd() else 0
                val bottom = if (applyBottom) bottom else 0

                v.setPaddingRelative(
                    start + padding.start,
                    top + padding.top,
                    end + padding.end,
                    bottom + padding.bottom
                )
            }
        }
    }

    // Start inset according to the layout direction of the default locale
    private fun Insets.getStart(): Int {
        return if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == LayoutDirection.LTR) left else right
    }

    // End inset according to the layout direction of the default locale
    private fun Insets.getEnd(): Int {
        return if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == LayoutDirection.LTR) right else left
    }

    /**
     * Margin counterpart of applySystemWindowsPadding, with the same attribute defaults and the
     * same way of choosing sides.
     */
    @BindingAdapter(
        value = [
            "marginStartSystemWindowInsets",
            "marginTopSystemWindowInsets",
            "marginEndSystemWindowInsets",
            "marginBottomSystemWindowInsets"
        ],
        requireAll = false
    )
    @JvmStatic
    fun applySystemWindowsMargin(
        view: View,
        applyStart: Boolean,
        applyTop: Boolean,
        applyEnd: Boolean,
        applyBottom: Boolean
    ) {
        view.updateMarginOnApplyWindowInsets { v, windowInsets: WindowInsetsCompat, margin ->
            windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.ime()
            ).apply {

                val start = if (applyStart) getStart() else 0
                val top = if (applyTop) top else 0
                val end = if (applyEnd) getEnd() else 0
                val bottom = if (applyBottom) bottom else 0

                // Each side's inset plus margin goes to updateMarginRelative. For example, the
                // bottom flag with a 48 inset and margin.bottom 16 gives a bottom margin of 64.
                v.updateMarginRelative(
                    start + margin.start,
                    top + margin.top,
                    end + margin.end,
                    bottom + margin.bottom
                )
            }
        }
    }
}
