/*
 * Forwards a SynchronousSurfaceView's surface creation and destruction to the RTSP listener, which
 * starts the stream on creation and stops it on destruction.
 */
package com.lorvirio.alarmmobile.android.tv.view

import com.lorvirio.alarmmobile.android.feature.video.common.view.SynchronousSurfaceView
import com.lorvirio.alarmmobile.android.tv.util.RtspPlayerViewEventListener

/**
 * Hands an RTSP frame's surface events to its stream listener.
 */
class RtspSurfaceBinder(
    private val listener: RtspPlayerViewEventListener
) : SynchronousSurfaceView.SurfaceListener {

    override fun surfaceCreated() {
        listener.onRtspSurfaceCreated()
    }

    override fun surfaceDestroyed() {
        listener.onRtspSurfaceDestroyed()
    }
}
