/*
 * Separates list rows with a thin line. getItemOffsets reserves LINE_HEIGHT pixels under each row
 * except the last, and onDraw paints a rectangle into exactly that gap, from the padded left edge
 * to the list's right padding. Both methods test the adapter position against state.itemCount - 1,
 * so the reserved space and the drawn lines stay in step.
 */
package com.lorvirio.alarmmobile.android.feature.video.cameragroups

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a one-pixel line of the given colour below every row but the last, inset from the left by
 * leftPadding dp.
 */
class PaddedLineItemDecoration(
    @ColorInt color: Int,
    private val leftPadding: Int = 0
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        this.color = color
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) {
            outRect.bottom = LINE_HEIGHT
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // leftPadding is converted from dp to pixels here. For example, 16 dp at density 2 with no
        // list padding starts the line at x = 32 px.
        val left = parent.paddingLeft + leftPadding * parent.resources.displayMetrics.density
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) >= state.itemCount - 1) {
                continue
            }
            // The line begins at the row's bottom edge, so it fills the gap that getItemOffsets
            // left below that row.
            val top = child.bottom.toFloat()
            canvas.drawRect(left, top, right, top + LINE_HEIGHT, paint)
        }
    }

    private companion object {
        const val LINE_HEIGHT = 1
    }
}
