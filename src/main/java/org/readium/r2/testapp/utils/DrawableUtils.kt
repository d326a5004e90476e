/*
 * Turns a book's reading-level string into coloured drawables. It checks the level against four
 * level arrays, maps it to a colour resource named "level_<level>", and tints a drawable with that
 * colour. The "hardest" variant uses the level's first character plus "D", so the sub-levels of
 * one number share one colour. Tinted or restyled drawables are mutated first, so the change does
 * not reach other users of the same resource.
 */
package org.readium.r2.testapp.utils

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable

import androidx.core.content.ContextCompat

import org.readium.r2.testapp.R

object DrawableUtils {

    /**
     * Falls back to the empty-level icon when the level is null or is in none of the level arrays;
     * otherwise it tints the given resource.
     */
    fun getColouredDrawable(level: String?, context: Context, resource: Int): Drawable? {
        return when {
            (level != null) && bookHasValidLevel(level, context) -> getValidColouredDrawable(
                level,
                context,
                resource
            )
            else -> ContextCompat.getDrawable(context, R.drawable.ic_book_level_empty)?.mutate()
        }
    }

    /**
     * Keeps only the digits before looking up the colour. For example, "2B" becomes "2", then
     * "2D", so the fill is the colour named level_2D. A null level gives null.
     */
    fun getLevelCircleWithBorder(
        context: Context,
        level: String?
    ): Drawable? =
        level?.filter { Character.isDigit(it) }
            ?.toString()
            ?.let { it ->
                configureCircleDrawable(
                    context,
                    getHardestColourLevel(context, it)
                )
            }

    /**
     * mutate() gives this LayerDrawable its own state, so changing the shape layer's fill and
     * stroke does not recolour other circles built from the same resource.
     */
    private fun configureCircleDrawable(context: Context, color: Int): Drawable {
        val layer = ContextCompat.getDrawable(
            context,
            R.drawable.level_circle
        )?.mutate() as LayerDrawable

        val shape = layer.findDrawableByLayerId(R.id.shape) as GradientDrawable

        val strokeWidth = context.resources.getDimensionPixelSize(R.dimen.level_circle_stroke)
        val strokeColor = ContextCompat.getColor(context, R.color.lighter_black)

        shape.setColor(color)
        shape.setStroke(strokeWidth, strokeColor)

        return layer
    }

    /**
     * Tints with the exact level colour, not the "D" variant used elsewhere. SRC_ATOP paints the
     * colour only over the drawable's opaque pixels.
     */
    fun setCircleColour(level: String, context: Context) = getLevelColor(
        level,
        context
    ).let { colour ->
        ContextCompat.getDrawable(context, R.drawable.circle_spinner)?.apply {
            colorFilter = PorterDuffColorFilter(
                colour,
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    private fun getValidColouredDrawable(level: String, context: Context, resource: Int): Drawable? {
        return getHardestColourLevel(context, level).let { color ->
            ContextCompat.getDrawable(context, resource)?.mutate()?.let { drawable ->
                drawable.apply { colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP) }
            }
        }
    }

    private fun bookHasValidLevel(level: String, context: Context): Boolean {
        return when {
            context.resources.getStringArray(R.array.level_one).contains(level) ||
                    context.resources.getStringArray(R.array.level_two).contains(level) ||
                    context.resources.getStringArray(R.array.level_three).contains(level) ||
                    context.resources.getStringArray(R.array.level_four).contains(level) ->
                true
            else -> false
        }
    }

    /**
     * Resolves the colour by resource name at run time, so "3A" looks up level_3A. A name with no
     * matching colour gives identifier 0, which getColor rejects.
     */
    fun getLevelColor(level: String, context: Context): Int = "level_$level".let { levelName ->
        ContextCompat.getColor(
            context,
            context.resources.getIdentifier(levelName, "color", context.packageName)
        )
    }

    /**
     * For example, "4C" gives "4D".
     */
    private fun getHardestColourLevel(context: Context, level: String): Int {
        return (level.first().toString() + "D").let {
            getLevelColor(it, context)
        }
    }
}
