package com.lorvirio.alarmmobile.android.feature.actionsheet.listener

import android.view.MotionEvent

/**
 * Sees every touch the action sheet intercepts; it cannot consume them.
 */
fun interface OnInterceptTouchEventListener {
    fun onInterceptTouchEvent(event: MotionEvent?)
}
