package com.lorvirio.alarmmobile.android.feature.video.live.view

/**
 * Hears the surface of a [WebRTCSurfaceImpl]: when it can be drawn on, when it goes away and when
 * the first video frame was drawn.
 */
interface WebRTCSurfaceListener {
    fun onWebRTCSurfaceCreated()
    fun onWebRTCSurfaceDestroyed()
    fun onWebRTCSurfaceFirstFrameRendered()
}
