package com.lorvirio.alarmmobile.android.feature.imagesensor.ui.view

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps a horizontal image pager to one page at a time and tells the listener which page a fling
 * settles on.
 */
class ImagesListenablePageSnapHelper(private val listener: TargetSnapPositionListener) : PagerSnapHelper() {

    interface TargetSnapPositionListener {
        fun onTargetSnapPosition(targetPosition: Int)
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val targetPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        if (targetPosition != RecyclerView.NO_POSITION) {
            listener.onTargetSnapPosition(targetPosition)
        }
        return targetPosition
    }
}
