package com.lorvirio.alarmmobile.android.feature.video.common.listener

/**
 * Hears a zoomed video view being panned.
 */
interface OnPositionChangedListener {
    fun onPositionChanged()
}
