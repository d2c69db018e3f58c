package com.lorvirio.alarmmobile.android.tv.view

import com.lorvirio.alarmmobile.android.feature.video.common.view.SynchronousSurfaceView

/**
 * Hands an OpenEye frame's surface events to its presenter, which asks for the stream once the
 * surface exists and stops it when the surface goes.
 */
class OespSurfaceBinder(
    private val listener: CompositeVideoPlayerView.LivePlayerViewEventListener
) : SynchronousSurfaceView.SurfaceListener {

    override fun surfaceCreated() {
        listener.onOespSurfaceCreated()
    }

    override fun surfaceDestroyed() {
        listener.onOespSurfaceDestroyed()
    }
}
