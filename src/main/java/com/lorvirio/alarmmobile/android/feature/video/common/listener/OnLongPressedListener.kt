package com.lorvirio.alarmmobile.android.feature.video.common.listener

import android.view.MotionEvent
import android.view.View

/**
 * Hears a long press on a video view, with the event that ended it.
 */
interface OnLongPressedListener {
    fun onLongPressed(view: View, ev: MotionEvent)
}
