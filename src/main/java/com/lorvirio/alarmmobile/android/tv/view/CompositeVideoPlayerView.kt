package com.lorvirio.alarmmobile.android.tv.view

/**
 * The TV's video player surfaces (see [LiveVideoFrame]) and what they tell the one who streams into
 * them.
 */
interface CompositeVideoPlayerView {

    /**
     * Told when an OpenEye stream's surface is ready to be drawn on, and when it is gone.
     */
    interface LivePlayerViewEventListener {
        fun onOespSurfaceCreated()

        fun onOespSurfaceDestroyed()
    }
}
