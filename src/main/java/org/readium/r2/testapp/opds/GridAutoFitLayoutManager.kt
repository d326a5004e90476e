/*
 * Recomputes the span count on every layout pass from the usable width (or height when horizontal)
 * divided by the column width in pixels, then lays out as a normal grid.
 */
package org.readium.r2.testapp.opds

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.readium.r2.testapp.utils.extensions.px

/**
 * A grid that fits as many columns of [columnWidth] dp as the RecyclerView's width allows.
 */
class GridAutoFitLayoutManager(context: Context, columnWidth: Int) : GridLayoutManager(context, 1) {

    private val columnWidthPx = columnWidth.px

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        val totalSpace = if (orientation == VERTICAL) width - paddingRight - paddingLeft
        else height - paddingTop - paddingBottom
        // Before measurement the size is 0 and the span count is left as it was; e.g. 1080 px with
        // 300 px columns gives 3 spans, while 200 px gives 0, which is raised to 1.
        if (totalSpace > 0 && columnWidthPx > 0) {
            spanCount = maxOf(1, totalSpace / columnWidthPx)
        }
        super.onLayoutChildren(recycler, state)
    }
}
