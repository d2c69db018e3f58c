package com.lorvirio.alarmmobile.android.tv.view

import android.graphics.SurfaceTexture
import android.view.TextureView

import com.lorvirio.alarmmobile.android.tv.util.MJpegPlayerViewEventListener
import com.lorvirio.alarmmobile.android.videostreamer.mjpeg.VideoPlayerView

/**
 * Binds an MJPEG frame's texture to the frames its requester produces while the texture exists.
 */
class MJpegSurfaceBinder(
    private val videoPlayerView: VideoPlayerView,
    private val listener: MJpegPlayerViewEventListener?
) : TextureView.SurfaceTextureListener {

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        listener ?: return
        listener.onMjpegSurfaceCreated()
        videoPlayerView.bindStream(listener.videoFrameStream)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        listener?.onMjpegSurfaceDestroyed()
        videoPlayerView.unbindStream()
        // The platform releases the texture after this callback.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
