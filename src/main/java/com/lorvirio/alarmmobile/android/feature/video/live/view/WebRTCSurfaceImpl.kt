/*
 * Hosts a WebRTC texture renderer inside an aspect-ratio frame and forwards its surface and frame
 * events to a WebRTCSurfaceListener. init must be called with the EGL base and the listener before
 * the texture becomes available, because the callbacks read both lateinit fields. Renderer
 * callbacks are posted to the view's message queue before they touch the listener or the layout.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.lorvirio.alarmmobile.android.feature.video.common.view.DynamicAspectRatioFrameLayout
import com.lorvirio.alarmmobile.android.feature.video.common.view.WebRTCTextureViewRenderer
import com.lorvirio.alarmmobile.core.util.BaseLogger
import org.webrtc.EglBase
import org.webrtc.RendererCommon

/**
 * This is a wrapper class for handling a [TextureView].
 * It delegates some calls to the underlying surface.
 */
class WebRTCSurfaceImpl(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : DynamicAspectRatioFrameLayout(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener, RendererCommon.RendererEvents {

  val textureSurface = WebRTCTextureViewRenderer(context, attrs)
  private lateinit var eglBase: EglBase
  private lateinit var listener: WebRTCSurfaceListener
  /**
   * Set to true only after the first-frame callback has run on the view's queue, and never reset
   * in this class.
   */
  var hasRenderedFirstFrame = false

  init {
    textureSurface.setListener(this)
    addView(textureSurface, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
  }

  fun init(eglBase: EglBase, listener: WebRTCSurfaceListener) {
    this.eglBase = eglBase
    this.listener = listener
  }

  override fun onFirstFrameRendered() {
    post {
      BaseLogger.d("First WebRTC frame rendered")
      listener.onWebRTCSurfaceFirstFrameRendered()
      // The flag is set after the listener call, so the listener still sees it as false during its
      // own callback.
      hasRenderedFirstFrame = true
    }
  }

  override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
    post {
      BaseLogger.d("WebRTCSurfaceImpl - onFrameResolutionChanged, width: $videoWidth, height: $videoHeight, rotation: $rotation")
      // The ratio is height over width. For example, 720 high by 1280 wide gives 0.5625, and
      // toFloat keeps integer division from giving 0.
      updateAspectRatio(videoHeight / videoWidth.toFloat())
    }
  }

  override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
    post {
      eglBase.eglBaseContext?.let {
        textureSurface.initFrameRenderer(it, this)
      }
    }
    // The listener is told right away, before the posted renderer setup has run.
    listener.onWebRTCSurfaceCreated()
  }

  override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

  override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
    textureSurface.setListener(null)
    listener.onWebRTCSurfaceDestroyed()
    // Returning true lets the TextureView release the SurfaceTexture itself.
    return true
  }

  override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

}
