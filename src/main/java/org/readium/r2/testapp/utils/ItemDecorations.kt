package org.readium.r2.testapp.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even spacing between the cells of a grid of [spanCount] columns, in pixels. */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val spaceVertical: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        if (position < spanCount) outRect.top = spaceVertical
        outRect.bottom = spaceVertical
    }
}

/** Space around the items of a horizontal list, in pixels; the first item has no leading space. */
class HorizontalLayoutItemDecoration(
    private val verticalSpace: Int,
    private val horizontalSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = verticalSpace
        outRect.bottom = verticalSpace
        outRect.left = if (position == 0) 0 else horizontalSpace
    }
}
