/*
 * Reserves space for and paints a divider under list rows. getItemOffsets and onDraw both ask
 * hasDivider, so rows that get space and rows that get a divider are always the same rows.
 */
package com.lorvirio.alarmmobile.android.feature.actionsheet.view

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider] under each row of a list, except under the last row and under rows whose view
 * holder is an [ExcludeSimpleDividerItemDecoration].
 */
class SimpleDividerItemDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    /**
     * Marks view holders whose rows get no divider.
     */
    interface ExcludeSimpleDividerItemDecoration

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDivider(view, parent)) {
            // The space is the drawable's intrinsic height, which is the same height onDraw
            // paints.
            outRect.bottom = divider.intrinsicHeight
        } else {
            // Clears the rect, so excluded rows and the last row get no extra space.
            outRect.setEmpty()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        // Each divider spans the list's inner width, between its left and right padding.
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) {
                continue
            }
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Starts below the row's bottom margin, in the space getItemOffsets added.
            val top = child.bottom + params.bottomMargin
            divider.setBounds(left, top, right, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // NO_POSITION covers rows that have no adapter position, such as rows being removed. The
        // last row gets no divider: with 5 items, positions 0 to 3 get one and 4 does not. With no
        // adapter the count is 0, so no row gets one.
        if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) {
            return false
        }
        return parent.getChildViewHolder(view) !is ExcludeSimpleDividerItemDecoration
    }
}
