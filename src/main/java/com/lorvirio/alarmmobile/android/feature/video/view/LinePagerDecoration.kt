/*
 * Draws a row of rounded line segments over a RecyclerView and reserves room for them by giving
 * every item a bottom offset as tall as the indicator area. The lengths, gaps and stroke are dp
 * constants scaled once by the system display density. onDrawOver recomputes the layout on each
 * draw from the adapter's item count and the layout manager's visible position, so no page state
 * is kept between frames.
 */
package com.lorvirio.alarmmobile.android.feature.video.view

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A page indicator for a horizontal pager: one short line per page, centred under the pages, the
 * current page's line in [activeColor] and the others in [inactiveColor]. A single page shows none.
 */
class LinePagerDecoration(private val activeColor: Int, private val inactiveColor: Int) : RecyclerView.ItemDecoration() {

    /**
     * Uses the system density, not the density of the RecyclerView's own context.
     */
    private val density = Resources.getSystem().displayMetrics.density
    private val indicatorHeight = (INDICATOR_AREA_HEIGHT_DP * density).toInt()
    private val strokeWidth = INDICATOR_STROKE_DP * density
    private val itemLength = INDICATOR_ITEM_LENGTH_DP * density
    private val itemPadding = INDICATOR_ITEM_PADDING_DP * density

    private val paint = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@LinePagerDecoration.strokeWidth
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val itemCount = parent.adapter?.itemCount ?: 0
        if (itemCount <= 1) {
            return
        }

        // Example: 3 pages at density 2 gives lines of 32 px and gaps of 8 px, so the total is
        // 3*32 + 2*8 = 112 px. On a list 400 px wide, the row starts at x = 144.
        val totalLength = itemLength * itemCount + itemPadding * (itemCount - 1)
        val indicatorStartX = (parent.width - totalLength) / 2f
        // The lines sit on the vertical centre of the bottom strip that getItemOffsets reserves.
        val indicatorPosY = parent.height - indicatorHeight / 2f

        // Mid-swipe no page may be completely visible, so NO_POSITION falls back to the first
        // partly visible page. That can itself be NO_POSITION, in which case no line is active.
        // Any layout manager other than LinearLayoutManager highlights page 0.
        val activePosition = (parent.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
            ?.takeIf { it != RecyclerView.NO_POSITION }
            ?: (parent.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
            ?: 0

        var start = indicatorStartX
        for (position in 0 until itemCount) {
            paint.color = if (position == activePosition) activeColor else inactiveColor
            c.drawLine(start, indicatorPosY, start + itemLength, indicatorPosY, paint)
            start += itemLength + itemPadding
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item gets the offset, so all pages keep the same height and the lines are drawn
        // below the page content instead of over it.
        outRect.bottom = indicatorHeight
    }

    companion object {
        private const val INDICATOR_AREA_HEIGHT_DP = 16
        private const val INDICATOR_STROKE_DP = 2f
        private const val INDICATOR_ITEM_LENGTH_DP = 16f
        private const val INDICATOR_ITEM_PADDING_DP = 4f
    }
}
