package com.lorvirio.alarmmobile.android.view

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [spacing] pixels of space between the rows of a vertical list (none after the last).
 */
class ListSpacingDividerItemDecorator(@Px private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isLast = position == state.itemCount - 1
        outRect.set(0, 0, 0, if (position == RecyclerView.NO_POSITION || isLast) 0 else spacing)
    }
}
