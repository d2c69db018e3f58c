package com.lorvirio.alarmmobile.android.feature.video.common.listener

/**
 * Hears the taps a [VideoDoubleTapListener] recognises on its view.
 */
interface OnDoubleTapListener {
    fun onSingleTap()
    fun onDoubleTap()
}
