package com.lorvirio.alarmmobile.android.util

import android.view.View
import androidx.core.view.doOnNextLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.api.MVPHandler

/**
 * Follows a paging list: a swipe starts when the user drags it and ends when it settles, and the
 * page it settles on is reported (on the handler's thread) with its position.
 */
abstract class OnPageSnappedListener(private val handler: MVPHandler) : RecyclerView.OnScrollListener() {

    abstract fun onPageSwipeStarted()

    abstract fun onPageSwipeEnded()

    abstract fun onPageSnapped(snappedView: View, position: Int)

    /** The snapped callback posted last, until it runs or is cleared. */
    private var pendingSnap: Runnable? = null

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> onPageSwipeStarted()
            RecyclerView.SCROLL_STATE_IDLE -> {
                onPageSwipeEnded()
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (position == RecyclerView.NO_POSITION) return
                val snappedView = layoutManager.findViewByPosition(position) ?: return
                clearDebouncer()
                val snap = Runnable {
                    pendingSnap = null
                    onPageSnapped(snappedView, position)
                }
                pendingSnap = snap
                handler.post(snap)
            }
        }
    }

    /**
     * Drops a snapped callback that has not run yet, so only the last settle of the list reports.
     */
    fun clearDebouncer() {
        pendingSnap?.let { handler.removeCallbacks(it) }
        pendingSnap = null
    }

    /**
     * A jump such as scrollToPosition moves the list without any scroll state change, so nothing would report where
     * it lands. Called before the jump, this handles the next layout as a settled swipe.
     */
    fun scheduleOnPageSnappedCallback(recyclerView: RecyclerView) {
        recyclerView.doOnNextLayout {
            onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE)
        }
    }
}
