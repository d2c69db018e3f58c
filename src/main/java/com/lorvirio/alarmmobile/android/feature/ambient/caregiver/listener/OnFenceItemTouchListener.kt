package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps taps away from the place list while it is disabled (a choice being sent).
 */
class OnFenceItemTouchListener : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean = !recyclerView.isEnabled
}
