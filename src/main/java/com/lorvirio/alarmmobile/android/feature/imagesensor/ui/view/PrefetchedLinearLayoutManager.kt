package com.lorvirio.alarmmobile.android.feature.imagesensor.ui.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A linear layout manager that also lays out the page on each side of the visible one, so the
 * next image is ready before it scrolls in. Horizontal scrolling can be switched off (while the
 * pager plays on its own).
 */
class PrefetchedLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    var canScrollHorizontally: Boolean = true

    override fun canScrollHorizontally(): Boolean = canScrollHorizontally && super.canScrollHorizontally()

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        val pageSize = if (orientation == HORIZONTAL) width else height
        extraLayoutSpace[0] = pageSize
        extraLayoutSpace[1] = pageSize
    }
}
