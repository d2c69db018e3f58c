/*
 * Renders WebRTC video frames into a TextureView through an EglRenderer and reports first-frame
 * and resolution events. initFrameRenderer must run on the main thread to set up EGL, and once the
 * SurfaceTexture is available it becomes the renderer's EGL surface. Each incoming frame is drawn
 * and then compared with the last known size and rotation. Surface callbacks reach an optional
 * wrapper listener after the renderer has acted on them, and teardown waits until the EGL surface
 * is released.
 */
package com.lorvirio.alarmmobile.android.feature.video.common.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView
import java.util.concurrent.CountDownLatch

import org.webrtc.EglBase
import org.webrtc.EglRenderer
import org.webrtc.GlRectDrawer
import org.webrtc.RendererCommon
import org.webrtc.ThreadUtils
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

class WebRTCTextureViewRenderer(context: Context, attrs: AttributeSet?) :
        TextureView(context, attrs), VideoSink, TextureView.SurfaceTextureListener {
    private val eglRenderer = EglRenderer("TextureViewRenderer")
    private var surfaceWrapperListener: TextureView.SurfaceTextureListener? = null

    private var rotatedFrameWidth = 0
    private var rotatedFrameHeight = 0
    private var frameRotation = 0

    private var rendererEvents: RendererCommon.RendererEvents? = null
    private var isFirstFrameRendered = false

    init {
        // Keeps itself as the texture listener so it can attach and detach the EGL surface, and
        // outside code hooks in through setListener instead.
        surfaceTextureListener = this
    }

    fun setListener(surfaceWrapperListener: TextureView.SurfaceTextureListener?) {
        this.surfaceWrapperListener = surfaceWrapperListener
    }

    override fun onFrame(videoFrame: VideoFrame) {
        eglRenderer.onFrame(videoFrame)
        updateFrameData(videoFrame)
    }

    private fun updateFrameData(frame: VideoFrame) {
        // Fires once per surface lifetime, because the flag is cleared on surface destruction and
        // on detach.
        if (!isFirstFrameRendered) {
            rendererEvents?.onFirstFrameRendered()
            isFirstFrameRendered = true
        }
        // Starting from the zeroed state, a 640x480 frame with rotation 90 has a rotated size of
        // 480x640, which differs from 0x0 and fires the event; later frames with the same values
        // do not fire it.
        if (frame.rotatedWidth != rotatedFrameWidth || frame.rotatedHeight != rotatedFrameHeight ||
                frame.rotation != frameRotation) {
            rotatedFrameWidth = frame.rotatedWidth
            rotatedFrameHeight = frame.rotatedHeight
            frameRotation = frame.rotation

            rendererEvents?.onFrameResolutionChanged(rotatedFrameWidth, rotatedFrameHeight, frameRotation)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // A 1080 by 1920 layout gives 0.5625; a zero height gives Infinity or NaN under float
        // division rather than an exception.
        eglRenderer.setLayoutAspectRatio(((right - left) / (bottom - top).toFloat()))
    }

    fun initFrameRenderer(sharedContext: EglBase.Context, rendererEvents: RendererCommon.RendererEvents) {
        ThreadUtils.checkIsOnMainThread()
        resetFrameData()
        this.rendererEvents = rendererEvents
        eglRenderer.init(sharedContext, EglBase.CONFIG_PLAIN, GlRectDrawer())
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, i: Int, i1: Int) {
        eglRenderer.createEglSurface(surfaceTexture)
        surfaceWrapperListener?.onSurfaceTextureAvailable(surfaceTexture, i, i1)
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, i: Int, i1: Int) {
        // Empty
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        isFirstFrameRendered = false
        resetFrameData()
        // The latch holds this callback until the render thread has dropped the EGL surface, so
        // returning true cannot free the texture while it is still being drawn to.
        val completionLatch = CountDownLatch(1)
        eglRenderer.releaseEglSurface { completionLatch.countDown() }
        ThreadUtils.awaitUninterruptibly(completionLatch)
        surfaceWrapperListener?.onSurfaceTextureDestroyed(surfaceTexture)
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        // Empty
    }

    override fun onDetachedFromWindow() {
        eglRenderer.release()
        surfaceTexture?.release()
        isFirstFrameRendered = false
        super.onDetachedFromWindow()
    }

    private fun resetFrameData() {
        rotatedFrameWidth = 0
        rotatedFrameHeight = 0
        frameRotation = 0
    }

    companion object
}
