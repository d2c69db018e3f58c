/*
 * Sets out how a presenter drives a camera's live player. The presenter creates a video view for a
 * stream protocol, asks for the target to feed (an RTSP Surface, a WebRTC VideoSink with its
 * EglBase, or the enhanced-mode Surface), and switches overlays and error states. The player
 * answers through LivePlayerViewEventListener: it reports touches, overlay button taps, and when
 * each kind of surface is created or destroyed. Status changes go out separately through
 * CameraStatusListener.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.view

import android.graphics.Bitmap
import android.graphics.Point
import android.view.Surface
import android.widget.ImageView

import androidx.annotation.ColorRes

import com.lorvirio.alarmmobile.android.feature.video.businessobject.StreamProtocolEnum
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel
import com.lorvirio.alarmmobile.android.feature.video.live.model.RestartLayoutState
import com.lorvirio.alarmmobile.android.fragment.CameraPreviewOptimization
import com.lorvirio.alarmmobile.android.view.AspectRatioViewDelegate

import java.util.concurrent.BlockingQueue

import org.webrtc.EglBase
import org.webrtc.VideoSink

/**
 * The live video player of a camera page: its video surface (one per stream protocol), preview image and overlays.
 * Every call names the camera it is about, so a group of players (a grid) can pass it to the right one.
 */
interface CompositeVideoPlayerView {

    /**
     * Implementations keep this listener for later use. VideoPlayerGroupView needs it to be set
     * before switchToGridView builds any player.
     */
    fun setLivePlayerViewEventListener(eventListener: LivePlayerViewEventListener)

    /**
     * Takes a colour resource id, not a colour value.
     */
    fun setVideoBackgroundColor(@ColorRes colorRes: Int)

    fun clearVideoSurface()

    /**
     * VideoPlayerGroupView answers NOT_DEFINED for a camera it has no player for.
     */
    fun getCameraStatus(model: CameraMemberModel): CameraStatus

    /**
     * Null when there is no preview view for this camera.
     */
    fun getPreviewImageView(model: CameraMemberModel): ImageView?

    fun clearPreviewImage(model: CameraMemberModel, optimizedImageOptions: CameraPreviewOptimization?)

    fun createVideoView(model: CameraMemberModel, streamProtocol: StreamProtocolEnum, fillViewport: Boolean, hasLetterbox: Boolean)

    fun showLiveVideoPlayer(model: CameraMemberModel, isGridScaleEnabled: Boolean)

    fun updateRestartLayoutState(model: CameraMemberModel, restartLayoutState: RestartLayoutState)

    fun createEnhancedModeSurface(model: CameraMemberModel)

    /**
     * Nullable. VideoPlayerGroupView, for example, returns null for a camera it has no player for.
     */
    fun getEnhancedModeSurface(model: CameraMemberModel): Surface?

    fun shouldPerformEnhanceAnimation(model: CameraMemberModel): Boolean

    fun showEnhancedModeView(model: CameraMemberModel, primaryColor: Int)

    fun blockGesturesOnVideoPlayer(model: CameraMemberModel, isBlocked: Boolean)

    fun showUnableToConnect(model: CameraMemberModel)

    fun showNotEnabled(model: CameraMemberModel)

    fun showIncompatibleDeviceResolution(model: CameraMemberModel)

    fun showNotSupported(model: CameraMemberModel, errorMessageRes: Int, hideHelpIndicator: Boolean)

    fun showSlowConnectionMessage(model: CameraMemberModel, show: Boolean)

    fun showStreamType(model: CameraMemberModel, streamType: String, isPrimary: Boolean)

    fun setScaleType(model: CameraMemberModel, scaleType: AspectRatioViewDelegate.ScaleType)

    fun updateAspectRatio(model: CameraMemberModel, aspectRatio: Float)

    /**
     * Null when the camera has no player in a VideoPlayerGroupView.
     */
    fun getRtspSurface(model: CameraMemberModel): Surface?

    fun getWebRTCVideoSink(model: CameraMemberModel): VideoSink?

    fun getWebRTCSurfaceRenderer(model: CameraMemberModel): EglBase

    fun showHideSirenOverlay(model: CameraMemberModel, showSiren: Boolean, animate: Boolean)

    fun updateOnScreenDateTime(model: CameraMemberModel, timeStamp: Long)

    fun setOnScreenDateTimeVisibility(model: CameraMemberModel, visibility: Int)

    fun setOnScreenCameraName(model: CameraMemberModel, name: String)

    /**
     * In a grid, a weighted cell is larger than the others (e.g. the last of three cameras spans its row).
     */
    fun onCellWeightChanged(isWeighted: Boolean)

    /**
     * What the player reports about its camera: touches, surfaces coming and going, and overlay buttons.
     */
    interface LivePlayerViewEventListener {
        fun isInFullscreenMode(): Boolean

        fun isLivePlayerTouchEventRelevant(cameraMemberModel: CameraMemberModel): Boolean

        fun onLongPressed(cameraMemberModel: CameraMemberModel, x: Int, y: Int)

        fun onSingleTap(cameraMemberModel: CameraMemberModel)

        fun onLivePlayerSingleTap(cameraMemberModel: CameraMemberModel)

        fun onScaleChanged(cameraMemberModel: CameraMemberModel, scale: Float)

        fun onSynchronizedScaleOrPositionChanged(cameraMemberModel: CameraMemberModel, x: Float, y: Float, scale: Float)

        fun enhancedModeSurfaceCreated(cameraMemberModel: CameraMemberModel)

        fun onEnhanceAnimationEnd(cameraMemberModel: CameraMemberModel)

        fun onRestartButtonClicked(cameraMemberModel: CameraMemberModel)

        fun onRetryClicked(cameraMemberModel: CameraMemberModel)

        fun onTroubleshootClicked(cameraMemberModel: CameraMemberModel)

        // Created and destroyed calls come in pairs for the MJPEG, RTSP, synchronous, OESP and
        // WebRTC surfaces. Each pair marks the span in which that surface exists to be drawn to.
        fun onMjpegSurfaceCreated(cameraMemberModel: CameraMemberModel)

        fun onMjpegSurfaceDestroyed(cameraMemberModel: CameraMemberModel)

        // Supplies the queue of frames for this camera. MjpegFrameDrawer takes frames from such a
        // queue and blocks while it is empty.
        fun getVideoFrameStream(cameraMemberModel: CameraMemberModel): BlockingQueue<Bitmap>

        // MjpegFrameDrawer reports its first drawn frame through OnFirstFrameConsumedListener, on
        // the main thread, once for each start.
        fun onFirstMjpegFrameConsumed(cameraMemberModel: CameraMemberModel)

        fun onRtspSurfaceCreated(cameraMemberModel: CameraMemberModel)

        fun onRtspSurfaceDestroyed(cameraMemberModel: CameraMemberModel)

        fun onSynchronousSurfaceCreated(cameraMemberModel: CameraMemberModel)

        fun onSynchronousSurfaceDestroyed(cameraMemberModel: CameraMemberModel)

        fun onOespSurfaceCreated(cameraMemberModel: CameraMemberModel)

        fun onOespSurfaceDestroyed(cameraMemberModel: CameraMemberModel)

        fun onWebRTCSurfaceCreated(cameraMemberModel: CameraMemberModel)

        // The WebRTC counterpart of onFirstMjpegFrameConsumed.
        fun onWebRTCSurfaceFirstFrameRendered(cameraMemberModel: CameraMemberModel)

        fun onWebRTCSurfaceDestroyed(cameraMemberModel: CameraMemberModel)

        /**
         * The size of one grid cell, which MJPEG frames drawn on a TextureView are scaled to.
         */
        fun getGridCellSize(): Point
    }

    /**
     * Hears the status of each player change.
     */
    fun interface CameraStatusListener {
        /**
         * As a fun interface it can be passed as a lambda, as switchToGridView in
         * VideoPlayerGroupView takes one listener for all its players.
         */
        fun onStatusChanged(model: CameraMemberModel, status: CameraStatus)
    }
}
