package com.lorvirio.alarmmobile.android.feature.video.common.listener

/**
 * Double taps by where they land: on the left half of the video to rewind, on the right half to
 * skip forward.
 */
interface OnDoubleTapPositionalListener {
    fun onDoubleTapToRewind()
    fun onSingleTapToFastForward()
}
