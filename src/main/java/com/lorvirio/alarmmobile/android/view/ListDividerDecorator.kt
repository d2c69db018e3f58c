/*
 * Draws a gray filled rectangle, 1 dp high but never under 1 px, under the rows of a RecyclerView.
 * getItemOffsets reserves that height below each row for which hasDivider holds, and onDraw paints
 * the line into the same gap. A subclass changes both by overriding hasDivider alone.
 */
package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.util.ScreenUtils

/**
 * Draws a thin gray line under every row of a vertical list.
 */
open class ListDividerDecorator(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * maxOf keeps the line at least 1 px high even if the conversion yields 0.
     */
    private val dividerHeight = maxOf(1, ScreenUtils.dpToPixels(1f))
    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, com.lorvirio.alarmmobile.commonui.R.color.gray_20)
        style = Paint.Style.FILL
    }

    /**
     * Whether the row at [position] of [itemCount] gets a line under it.
     */
    protected open fun hasDivider(position: Int, itemCount: Int): Boolean = position != RecyclerView.NO_POSITION

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(0, 0, 0, if (hasDivider(position, state.itemCount)) dividerHeight else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent.getChildAdapterPosition(child), state.itemCount)) continue
            // Adding translationY lets the line follow a row while it animates; a row with its
            // bottom at 300 px, shifted up 40 px, gets its line at 260 px.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin + child.translationY
            canvas.drawRect(left, top, right, top + dividerHeight, paint)
        }
    }
}
