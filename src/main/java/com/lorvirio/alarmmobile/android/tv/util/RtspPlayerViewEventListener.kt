/*
 * A surface binder calls onRtspSurfaceCreated, which builds a new PersistentStreamPlayer source
 * with this object as both stream listener and adapter, so the player takes its surface from
 * getSurfaceForVideoStream. Stream callbacks that change the frame are posted to the main looper.
 * End and failure posts are held as fields so onNetworkConnectionLost can cancel them. Neither
 * they nor a pending CANT_CONNECT can replace the frame's connectivity-lost state.
 */
package com.lorvirio.alarmmobile.android.tv.util

import android.os.Handler
import android.os.Looper
import android.view.Surface

import com.lorvirio.alarmmobile.android.businessobject.ConnectionTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.common.view.SynchronousSurfaceView
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel
import com.lorvirio.alarmmobile.android.feature.video.live.model.PersistentStreamPlayer
import com.lorvirio.alarmmobile.android.feature.video.live.util.ForcedDelayStreamAnalyticsLogger
import com.lorvirio.alarmmobile.android.tv.businessobject.LiveVideoFrameState
import com.lorvirio.alarmmobile.android.tv.view.LiveVideoFrame
import com.lorvirio.alarmmobile.android.videostreamer.GStreamerError
import com.lorvirio.alarmmobile.android.videostreamer.StreamAdapter
import com.lorvirio.alarmmobile.android.videostreamer.StreamEndpointEnum
import com.lorvirio.alarmmobile.android.videostreamer.StreamListener
import com.lorvirio.alarmmobile.android.videostreamer.StreamProxyVpnForcedDelay
import com.lorvirio.alarmmobile.android.videostreamer.StreamSource
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem

/**
 * Plays an RTSP camera in a TV frame: once the frame's surface exists the stream starts from the
 * camera's endpoints (direct first, VPN after its forced delay), and the stream's events move the
 * frame between connecting, connected, can't connect and stream ended.
 */
class RtspPlayerViewEventListener(
    private val frame: LiveVideoFrame,
    private val camera: CameraListItem,
    private val surfaceView: SynchronousSurfaceView
) : StreamListener, StreamAdapter {

    private val handler = Handler(Looper.getMainLooper())
    private val rtspStream = PersistentStreamPlayer()
    /**
     * stopStreaming can be called before any surface exists; it only stops the player once init
     * has run.
     */
    private var initialized = false

    /**
     * Kept as fields so removeCallbacks can drop these exact runnables.
     */
    private val streamEndRunnable = Runnable { showStateUnlessConnectivityLost(LiveVideoFrameState.STREAM_ENDED) }
    private val streamFailedToConnectRunnable = Runnable { updateUiStreamCantConnect() }

    init {
        // The frame shows the connecting state from the start, which also shows the player's
        // container: its surface is created only once it is visible.
        showState(LiveVideoFrameState.CONNECTING)
    }

    /**
     * Runs on every surface creation and gives the player a fresh source each time.
     */
    fun onRtspSurfaceCreated() {
        showState(LiveVideoFrameState.CONNECTING)
        val properties = CameraMemberModel(camera).toStreamProperties()
        rtspStream.init(
            StreamProxyVpnForcedDelay.createDirectStreamVpnForcedDelay(
                frame.context, properties, this, this, null, ForcedDelayStreamAnalyticsLogger()
            )
        )
        initialized = true
        rtspStream.play()
    }

    fun onRtspSurfaceDestroyed() {
        stopStreaming()
    }

    fun stopStreaming() {
        if (initialized) {
            rtspStream.stop()
        }
        // The surface view's listener is detached even when the player was never started.
        surfaceView.removeSurfaceListener()
    }

    /**
     * Shows that the camera can't be reached, unless the frame already shows that the network is
     * gone.
     */
    fun updateUiStreamCantConnect() {
        showStateUnlessConnectivityLost(LiveVideoFrameState.CANT_CONNECT)
    }

    fun onNetworkConnectionLost() {
        // Only posts that have not run yet are dropped; a state already shown stays.
        handler.removeCallbacks(streamEndRunnable)
        handler.removeCallbacks(streamFailedToConnectRunnable)
    }

    override fun getSurfaceForVideoStream(): Surface? = surfaceView.getSurface()

    override fun onStreamStartLoad(stream: StreamSource?) {}

    override fun onStreamStart(stream: StreamSource?) {
        handler.post {
            // Other stream types leave the camera's last streaming type as it was.
            when (rtspStream.streamType) {
                StreamEndpointEnum.VPN -> camera.lastStreamingType = ConnectionTypeEnum.TYPE_VPN
                StreamEndpointEnum.DIRECT -> camera.lastStreamingType = ConnectionTypeEnum.TYPE_DIRECT
                else -> Unit
            }
            showState(LiveVideoFrameState.CONNECTED)
        }
    }

    override fun onStreamStop(stream: StreamSource?) {}

    override fun onStreamEnd(stream: StreamSource?) {
        // Both posts go to the same main-looper queue, so the player stops before STREAM_ENDED is
        // shown.
        handler.post(this::stopStreaming)
        handler.post(streamEndRunnable)
    }

    override fun onStreamError(stream: StreamSource?, error: GStreamerError?) {}

    override fun onException(stream: StreamSource?, e: Exception?) {}

    override fun onStreamFailedToConnect(stream: StreamSource?) {
        handler.post(streamFailedToConnectRunnable)
    }

    override fun onStreamProgress(stream: StreamSource?, progressSeconds: Long) {}

    override fun onStreamConnectionTypeChanged(source: StreamSource?, connectionType: StreamEndpointEnum?) {}

    override fun onStreamAspectRatioChanged(stream: StreamSource?, videoAspectRatio: Float) {}

    override fun onStreamStabilityChanged(stream: StreamSource?, shouldReconnect: Boolean) {}

    override fun onDidReceiveInvalidNalu(reason: Int) {}

    private fun showStateUnlessConnectivityLost(state: LiveVideoFrameState) {
        // Compared against the raw ordinal 5, which LiveVideoFrameState's order must keep meaning
        // connectivity lost.
        if (frame.currentState != CONNECTIVITY_LOST_STATE) {
            showState(state)
        }
    }

    /**
     * Not posted: callers must already be on the main thread. init and onRtspSurfaceCreated call
     * it directly.
     */
    private fun showState(state: LiveVideoFrameState) {
        frame.currentState = state.ordinal
        frame.updateUiElements()
    }

    private companion object {
        /** The frame's state once the network is gone (see LiveVideoFrame.onNetworkConnectionLost). */
        const val CONNECTIVITY_LOST_STATE = 5
    }
}
