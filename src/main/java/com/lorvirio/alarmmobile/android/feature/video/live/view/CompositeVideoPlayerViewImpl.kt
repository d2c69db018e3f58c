/*
 * Hosts one camera's live video as a stack of child views: a 16:9 video container at the bottom,
 * then a preview image and a play button, with overlay, siren and pan-tilt target views added
 * above them the first time each is used. createVideoView clears the container, builds a surface
 * for the stream protocol, tags it SURFACE_TAG and attaches gesture detectors; the inner binder
 * classes then forward that surface's lifecycle to livePlayerEventListener. The tag lookups at the
 * end of the class are the only way other methods find the current surface, so they return null
 * until createVideoView has run. Enhanced mode puts a second surface under the current one, wipes
 * the old one away and retags the new one as the main surface. Status changes are kept in
 * cameraStatus and reported to statusListener.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.Surface
import android.view.SurfaceHolder
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.CameraSirenOverlayBinding
import com.lorvirio.alarmmobile.android.feature.video.businessobject.StreamProtocolEnum
import com.lorvirio.alarmmobile.android.feature.video.common.listener.OnDoubleTapListener
import com.lorvirio.alarmmobile.android.feature.video.common.listener.OnLongPressedListener
import com.lorvirio.alarmmobile.android.feature.video.common.listener.OnPositionChangedListener
import com.lorvirio.alarmmobile.android.feature.video.common.listener.OnScaleChangedListener
import com.lorvirio.alarmmobile.android.feature.video.common.listener.VideoDoubleTapListener
import com.lorvirio.alarmmobile.android.feature.video.common.listener.VideoGestureListener
import com.lorvirio.alarmmobile.android.feature.video.common.listener.VideoScaleListener
import com.lorvirio.alarmmobile.android.feature.video.common.view.OpenEyeStreamViewHelpers
import com.lorvirio.alarmmobile.android.feature.video.common.view.SynchronousSurfaceView
import com.lorvirio.alarmmobile.android.feature.video.common.view.VideoPlayerContainer16x9
import com.lorvirio.alarmmobile.android.feature.video.live.clearAnimation
import com.lorvirio.alarmmobile.android.feature.video.live.updateOverlayState
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel
import com.lorvirio.alarmmobile.android.feature.video.live.model.RestartLayoutState
import com.lorvirio.alarmmobile.android.feature.video.live.model.TroubleshootLayoutConfig
import com.lorvirio.alarmmobile.android.feature.video.live.view.binding.LiveVideoOverlayWrapper
import com.lorvirio.alarmmobile.android.fragment.CameraPreviewOptimization
import com.lorvirio.alarmmobile.android.util.VideoUtils
import com.lorvirio.alarmmobile.android.videostreamer.mjpeg.DynamicFrameSizeHolder
import com.lorvirio.alarmmobile.android.videostreamer.mjpeg.VideoPlayerView
import com.lorvirio.alarmmobile.android.view.AspectRatioViewDelegate
import com.lorvirio.alarmmobile.android.view.ImageView16x9
import com.lorvirio.alarmmobile.commonui.util.ViewUtils
import com.lorvirio.alarmmobile.commonui.view.TintableImageView
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.util.StringUtils

import kotlin.math.min

import org.webrtc.EglBase
import org.webrtc.VideoSink

/**
 * There are no standard view constructors, so this view can only be built in code. Every call into
 * livePlayerEventListener passes the constructor's cameraMember, not the model argument that most
 * interface methods receive.
 */
@SuppressLint("ViewConstructor")
class CompositeVideoPlayerViewImpl constructor(
    context: Context,
    private val cameraMember: CameraMemberModel,
    private var livePlayerEventListener: CompositeVideoPlayerView.LivePlayerViewEventListener,
    private val statusListener: CompositeVideoPlayerView.CameraStatusListener,
    private val isCompact: Boolean,
) : FrameLayout(context), CompositeVideoPlayerView, VideoPlayerView.OnFirstFrameConsumedListener,
    LiveVideoOverlayWrapper.OnClickListener {

    /**
     * Shared with TextureView MJPEG surfaces; MJpegSurfaceBinder sets the grid cell size on it
     * each time a surface is created.
     */
    private val dynamicFrameSizeHolder: DynamicFrameSizeHolder by lazy { DynamicFrameSizeHolder() }
    /**
     * Lazy, so the icon is added as a child on first access and draws above every child added
     * before that point.
     */
    private val panTiltClickTargetView: ImageView by lazy { initPanTiltTargetIcon() }

    // Views for holding the player surface and preview image.
    private val videoPlayerContainer: VideoPlayerContainer16x9
    /**
     * Visible while the stream is not started, hidden or loading; hidden for Stopped and for every
     * error and troubleshoot state.
     */
    private val previewOverlay: ImageView

    /**
     * Lazy: the first access adds the overlay root as a full-size child, so it stacks above the
     * container, preview and play button.
     */
    private val bindingHolder: LiveVideoOverlayWrapper by lazy { initOverlayBindings() }

    /**
     * Set by createVideoView and never reset here. Until it is set, updateRestartLayoutState
     * leaves the overlay alone, so it is not created before any video view exists.
     */
    private var firstSurfaceCreated = false

    /**
     * Returned by getCameraStatus whatever model is passed; every assignment is followed by a
     * statusListener notification.
     */
    private var cameraStatus = CameraStatus.NOT_DEFINED

    // the view binding for the siren overlay
    private val sirenOverlayBinding: CameraSirenOverlayBinding by lazy { initSirenOverlayBindings(context) }

    /**
     * Starts GONE and is shown only for RestartLayoutState.NotStarted; a click restarts the stream
     * and also resets the reported scale to 1.
     */
    private val playButton = TintableImageView(context).apply {
        setImageTintColor(ContextCompat.getColor(context, R.color.white))
        contentDescription = context.getString(R.string.play_button_content_description)
        setOnClickListener { onRestartClicked() }
        visibility = View.GONE
    }

    /**
     * The order of addView calls sets the z-order: container at the bottom, preview above it, play
     * button on top. The empty FrameLayout in the container is removed by the first
     * clearVideoPlayerContainer call.
     */
    init {
        videoPlayerContainer = VideoPlayerContainer16x9(context)
        videoPlayerContainer.addView(FrameLayout(context))

        previewOverlay = ImageView16x9(context)
        previewOverlay.scaleType = ImageView.ScaleType.CENTER_CROP

        // These params start as MATCH_PARENT; letterboxIfNeeded later overwrites their width and
        // height.
        addView(videoPlayerContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(previewOverlay, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // The play button is square, with both sides set to this dimension.
        val playRestartButtonSize = resources.getDimension(com.lorvirio.alarmmobile.commonui.R.dimen.glyph_size_extra_large).toInt()
        addView(playButton, LayoutParams(playRestartButtonSize, playRestartButtonSize, Gravity.CENTER))
    }

    /**
     * The overlay config comes from cameraMember and isCompact, so it is fixed on first access and
     * never rebuilt.
     */
    private fun initOverlayBindings(): LiveVideoOverlayWrapper {
        val config = cameraMember.toConfig(isCompact)
        val holder = LiveVideoOverlayWrapper(this, this, config)

        addView(
            holder.rootView(),
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER)
        )
        return holder
    }


    /**
     * INVISIBLE views still take part in measure and layout, while GONE views do not. The posted
     * action runs after the lazy initializer has returned, so reading panTiltClickTargetView
     * inside it does not recurse.
     */
    private fun initPanTiltTargetIcon(): ImageView {
        val targetView = ImageView(context).apply {
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_video_click_target))
            visibility = View.INVISIBLE
            // Switch to gone once the view has been posted.
            post { panTiltClickTargetView.visibility = View.GONE }
        }

        addView(targetView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        ))

        return targetView
    }

    /**
     * Inflated with attachToParent false and then added with default layout params, so the siren
     * root sits above every view added before the first access.
     */
    private fun initSirenOverlayBindings(context: Context): CameraSirenOverlayBinding {
        val sirenView = CameraSirenOverlayBinding.inflate(LayoutInflater.from(context), this, false)
        addView(sirenView.root)
        return sirenView
    }

    /**
     * Stops the siren animation and removes every child of the container, including any
     * enhanced-mode surface; the surface getters return null afterwards.
     */
    override fun clearVideoSurface() {
        sirenOverlayBinding.clearAnimation()
        clearVideoPlayerContainer()
    }

    /**
     * The model is ignored; this view serves a single camera.
     */
    override fun getCameraStatus(model: CameraMemberModel): CameraStatus {
        return cameraStatus
    }

    override fun onTroubleshootClicked() {
        livePlayerEventListener.onTroubleshootClicked(cameraMember)
    }

    /**
     * A tap on the troubleshoot overlay sends both single-tap events, in this order.
     */
    override fun onTroubleshootOverlayClicked() {
        livePlayerEventListener.onSingleTap(cameraMember)
        livePlayerEventListener.onLivePlayerSingleTap(cameraMember)
    }

    override fun onRetryClicked() {
        livePlayerEventListener.onRetryClicked(cameraMember)
    }

    /**
     * The scale is reported as 1 after the restart request, matching a freshly attached surface.
     */
    override fun onRestartClicked() {
        livePlayerEventListener.onRestartButtonClicked(cameraMember)
        livePlayerEventListener.onScaleChanged(cameraMember, 1f)
    }

    /**
     * fillAfter keeps the final alpha once the animation ends, so after the fade-out the icon
     * stays transparent until it is set to GONE.
     */
    private fun newAlphaAnimation(startAlpha: Float, endAlpha: Float) =
        AlphaAnimation(startAlpha, endAlpha).apply {
            duration = 500
            fillAfter = true
        }


    override fun setLivePlayerViewEventListener(eventListener: CompositeVideoPlayerView.LivePlayerViewEventListener) {
        livePlayerEventListener = eventListener
    }

    override fun setVideoBackgroundColor(@ColorRes colorRes: Int) {
        videoPlayerContainer.setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }

    override fun getPreviewImageView(model: CameraMemberModel): ImageView {
        return previewOverlay
    }

    /**
     * Only a SynchronousSurfaceView main surface shows on-screen text; with any other surface type
     * this call and the two setters below do nothing.
     */
    override fun updateOnScreenDateTime(model: CameraMemberModel, timeStamp: Long) {
        val locale = StringUtils.getDeviceLocale(context)
        val formattedDateTime = OpenEyeStreamViewHelpers.getOnScreenDateTime(timeStamp, locale)
        synchronousSurfaceView?.updateOnScreenDateTime(formattedDateTime)
    }

    override fun setOnScreenDateTimeVisibility(model: CameraMemberModel, visibility: Int) {
        synchronousSurfaceView?.setOnScreenDateTimeVisibility(visibility)
    }

    override fun setOnScreenCameraName(model: CameraMemberModel, name: String) {
        synchronousSurfaceView?.setOnScreenCameraName(name)
    }

    /**
     * Hides the preview and all overlay and info views first; the branch below may make the
     * preview visible again.
     */
    override fun showLiveVideoPlayer(model: CameraMemberModel, isGridScaleEnabled: Boolean) {
        previewOverlay.visibility = View.GONE
        bindingHolder.hideOverlays()
        bindingHolder.hideInfoViews()

        // WebRTC surfaces show the container directly. Other protocols make the preview visible
        // and hand both views to ViewUtils.crossfadeViews.
        if (model.supportsWebRTC()) {
            videoPlayerContainer.visibility = View.VISIBLE
        } else {
            previewOverlay.visibility = View.VISIBLE
            ViewUtils.crossfadeViews(videoPlayerContainer, previewOverlay, View.GONE, 800, true)
        }

        // Pinch scaling depends on the argument here; updateRestartLayoutState always turns it off
        // again.
        videoPlayerContainer.setScaleGestureDetectorEnabled(isGridScaleEnabled)
        cameraStatus = CameraStatus.PLAYING
        statusListener.onStatusChanged(model, cameraStatus)
    }

    override fun updateRestartLayoutState(model: CameraMemberModel, restartLayoutState: RestartLayoutState) {
        // The overlay is updated only after a video view has been created; the play button and
        // preview below are updated in every case.
        if (firstSurfaceCreated) bindingHolder.updateRestartLayout(restartLayoutState)
        when (restartLayoutState) {
            RestartLayoutState.NotStarted -> {
                // Doorbell cameras get the doorbell icon on the play button; every other camera
                // gets the play icon.
                val playIconRes = if (model.isDoorbellCamera()) R.drawable.icn_doorbell else R.drawable.icn_play
                playButton.setImageDrawable(ContextCompat.getDrawable(context, playIconRes))
                playButton.visibility = View.VISIBLE
                previewOverlay.visibility = View.VISIBLE
            }
            RestartLayoutState.Hidden -> {
                playButton.visibility = View.GONE
                previewOverlay.visibility = View.VISIBLE
            }
            RestartLayoutState.Loading -> {
                playButton.visibility = View.GONE
                previewOverlay.visibility = View.VISIBLE
            }
            RestartLayoutState.Stopped -> {
                playButton.visibility = View.GONE
                previewOverlay.visibility = View.GONE
            }
            else -> {
                // Any other state only shows the preview and leaves the play button as it was.
                previewOverlay.visibility = View.VISIBLE
            }
        }
        // Only Loading and Stopped change the status, and Stopped is reported as TIMED_OUT.
        // NotStarted, Hidden and other states keep the previous status.
        if (restartLayoutState is RestartLayoutState.Loading) {
            cameraStatus = CameraStatus.LOADING
            statusListener.onStatusChanged(model, cameraStatus)
        } else if (restartLayoutState is RestartLayoutState.Stopped) {
            cameraStatus = CameraStatus.TIMED_OUT
            statusListener.onStatusChanged(model, cameraStatus)
        }
        // Every restart layout state disables pinch scaling until showLiveVideoPlayer enables it
        // again.
        videoPlayerContainer.setScaleGestureDetectorEnabled(false)
    }

    /**
     * If either surface is missing, gestures are simply unblocked. Otherwise the old surface is
     * wiped away. When the wipe ends, the old surface is removed before the enhanced one is
     * retagged, so only one child carries SURFACE_TAG. From then on, every getter and the newly
     * attached gesture detectors resolve to the enhanced surface.
     */
    override fun showEnhancedModeView(model: CameraMemberModel, primaryColor: Int) {
        val inactiveSurfaceView = synchronousSurfaceView
        val enhancedSurfaceView = enhancedModeView

        if (inactiveSurfaceView == null || enhancedSurfaceView == null) {
            blockGesturesOnVideoPlayer(cameraMember, false)
        } else {
            val animator = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    videoPlayerContainer.removeView(inactiveSurfaceView)
                    livePlayerEventListener.onEnhanceAnimationEnd(cameraMember)
                    blockGesturesOnVideoPlayer(cameraMember, false)

                    enhancedModeView?.run {
                        tag = SURFACE_TAG
                        setGestureDetectors(this)
                    }
                }
            }

            doEnhancedModeAnimation(inactiveSurfaceView, primaryColor, animator)
        }
    }

    /**
     * The animated value runs from the measured width down to 0 over 3000 ms, so each clip's left
     * edge moves from 0 to the full width and the old surface shrinks until nothing is left,
     * showing the enhanced surface beneath it. Example: width 1000 and value 600 give a texture
     * clip left of 400 and a surface clip left of 395 at scaleX 1.
     */
    private fun doEnhancedModeAnimation(surfaceView: SynchronousSurfaceView, colorToCoverInitialSurface: Int, animatorListenerAdapter: AnimatorListenerAdapter) {
        val totalWidth = measuredWidth
        // Despite its name this is the measured height in pixels, not a MeasureSpec.
        val heightMeasuredSpec = measuredHeight

        val animator = ValueAnimator.ofInt(totalWidth, 0)

        val rightToLeftRectangle = Rect(0, 0, totalWidth, heightMeasuredSpec)
        val leftToRightRectangle = Rect(0, 0, totalWidth, heightMeasuredSpec)

        surfaceView.setBackgroundColor(colorToCoverInitialSurface)

        // Horizontal offset between the two clip areas.
        val leftToRightRectangleOffset = (5f / surfaceView.scaleX).toInt()

        animator.addUpdateListener {
            val value = it.animatedValue as Int
            rightToLeftRectangle.left = totalWidth - value
            leftToRightRectangle.left = rightToLeftRectangle.left - leftToRightRectangleOffset

            // Capping the new "wiped" size of the to-be-removed video stream.
            surfaceView.textureView.clipBounds = rightToLeftRectangle

            // Clip the surface view itself, trailing the texture clip by the offset.
            surfaceView.clipBounds = leftToRightRectangle
        }

        animator.addListener(animatorListenerAdapter)
        animator.duration = 3000

        animator.start()
    }

    /**
     * Adds a second synchronous surface under the current one. Once its surface exists, it
     * notifies the listener and takes over the current main surface's listener, which is removed
     * from the old surface. Inside run, this is the old surface; this@apply is the new one.
     */
    override fun createEnhancedModeSurface(model: CameraMemberModel) {
        val surfaceView = SynchronousSurfaceView(context, true).apply {
            tag = ENHANCED_MODE_SURFACE_TAG
            setSurfaceListener(object : SynchronousSurfaceView.SurfaceListener {
                override fun surfaceCreated() {
                    livePlayerEventListener.enhancedModeSurfaceCreated(cameraMember)

                    synchronousSurfaceView?.run {
                        val currentListener = this@run.getSurfaceListener()
                        removeSurfaceListener()
                        this@apply.setSurfaceListener(currentListener)
                    }
                }

                override fun surfaceDestroyed() {}
            })
        }

        // Index 0 places the enhanced surface beneath the current surface, so it shows through as
        // the wipe animation clips the old one.
        videoPlayerContainer.addView(
            surfaceView, 0,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
        )
    }

    override fun getEnhancedModeSurface(model: CameraMemberModel): Surface? = enhancedModeView?.getSurface()
    /**
     * The locals shadow the properties so that each tree lookup runs once; the result is true only
     * when both the enhanced surface and a main surface exist.
     */
    override fun shouldPerformEnhanceAnimation(model: CameraMemberModel): Boolean {
        val enhancedModeView = enhancedModeView
        val videoPlayerView = videoPlayerView

        return enhancedModeView != null && videoPlayerView != null
    }

    override fun blockGesturesOnVideoPlayer(model: CameraMemberModel, isBlocked: Boolean) {
        videoPlayerContainer.disallowTouchEvents(isBlocked)
    }

    /**
     * Falls back to a new CameraPreviewOptimization when none is given, and sets the drawable it
     * produces on the preview.
     */
    override fun clearPreviewImage(model: CameraMemberModel, optimizedImageOptions: CameraPreviewOptimization?) {
        val preImageObtainer = optimizedImageOptions ?: CameraPreviewOptimization(context)
        preImageObtainer.optimizedRun(context) { previewOverlay.setImageDrawable(it) }
    }

    /**
     * The first troubleshoot flag is true for Nest cameras or OESP streams. The preview is hidden
     * and the status becomes OFFLINE.
     */
    override fun showUnableToConnect(model: CameraMemberModel) {
        val troubleShootConfig = TroubleshootLayoutConfig(
            model.isNestCamera() || model.getStreamProtocol() == StreamProtocolEnum.OESP,
            livePlayerEventListener.isInFullscreenMode()
        )
        bindingHolder.showTroubleshootLayout(troubleShootConfig)

        previewOverlay.visibility = View.GONE
        cameraStatus = CameraStatus.OFFLINE
        statusListener.onStatusChanged(model, cameraStatus)
    }

    /**
     * Same layout as showUnableToConnect, but the flag depends only on OESP, and the message names
     * the camera from cameraMember's description.
     */
    override fun showNotEnabled(model: CameraMemberModel) {
        val troubleShootConfig = TroubleshootLayoutConfig(
            model.getStreamProtocol() == StreamProtocolEnum.OESP,
            livePlayerEventListener.isInFullscreenMode(),
            resources.getString(
                R.string.camera_turned_off,
                cameraMember.getCameraDescription()
            )
        )
        bindingHolder.showTroubleshootLayout(troubleShootConfig)

        previewOverlay.visibility = View.GONE
        cameraStatus = CameraStatus.OFFLINE
        statusListener.onStatusChanged(model, cameraStatus)
    }

    /**
     * Unlike the two methods above, this leaves cameraStatus unchanged.
     */
    override fun showIncompatibleDeviceResolution(model: CameraMemberModel) {
        val troubleShootConfig = TroubleshootLayoutConfig(
            model.getStreamProtocol() == StreamProtocolEnum.OESP,
            livePlayerEventListener.isInFullscreenMode(),
            context.getString(R.string.camera_stream_incompatible_device_resolution)
        )

        bindingHolder.showTroubleshootLayout(troubleShootConfig)
        previewOverlay.visibility = View.GONE
    }

    /**
     * Shows an error message only; cameraStatus and the overlay's troubleshoot state are not
     * touched here.
     */
    override fun showNotSupported(model: CameraMemberModel, errorMessageRes: Int, hideHelpIndicator: Boolean) {
        previewOverlay.visibility = View.GONE
        bindingHolder.showErrorMessage(errorMessageRes, hideHelpIndicator)
    }

    override fun showSlowConnectionMessage(model: CameraMemberModel, show: Boolean) {
        bindingHolder.setConnectionTextVisibility(show)
    }

    /**
     * Integer division picks the largest whole multiple of 16:9 that fits. Example: 1080x1920
     * gives min(67, 213) = 67, so the result is 1072x603. Any width under 16, or height under 9,
     * yields 0x0, as does an unmeasured view.
     */
    private fun scaleRatio(width: Int, height: Int): Pair<Int, Int> {
        val minValue = min(width / 16, height / 9)
        return Pair(minValue * 16, minValue * 9)
    }

    /**
     * Relies on the container's params being FrameLayout.LayoutParams, which init guarantees.
     * Reassigning them at the end makes the new size take effect.
     */
    private fun letterboxIfNeeded(hasLetterbox: Boolean) {
        val videoFrameLayoutParams = videoPlayerContainer.layoutParams as FrameLayout.LayoutParams

        if (hasLetterbox) {
            // This code computes the largest 16:9 size of the video player container view that fits inside the assigned frame.
            val scaledDimensions = scaleRatio(measuredWidth, measuredHeight)
            videoFrameLayoutParams.width = scaledDimensions.first
            videoFrameLayoutParams.height = scaledDimensions.second
        } else {
            // This code ensures that the video player container fits the entire frame and letterboxing isn't needed.
            videoFrameLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
            videoFrameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
        }

        videoPlayerContainer.layoutParams = videoFrameLayoutParams
    }

    /**
     * Order matters: the container is emptied, resized and only then given the new surface at
     * index 0, with gestures already bound to it.
     */
    override fun createVideoView(model: CameraMemberModel, streamProtocol: StreamProtocolEnum, fillViewport: Boolean, hasLetterbox: Boolean) {
        firstSurfaceCreated = true

        clearVideoPlayerContainer()
        letterboxIfNeeded(hasLetterbox)
        val surface = createVideoView(model, streamProtocol, fillViewport)
        setGestureDetectors(surface)
        videoPlayerContainer.addView(
            surface, 0,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
        )
    }

    /**
     * Used by both SurfaceView and TextureView MJPEG surfaces; both sets of creation and
     * destruction callbacks go through the same two private methods.
     */
    inner class MJpegSurfaceBinder(private val mmVideoPlayerView: VideoPlayerView) : SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
        override fun surfaceCreated(holder: SurfaceHolder) {
            onSurfaceCreated()
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            onSurfaceDestroyed()
        }

        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            onSurfaceCreated()
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        }

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            onSurfaceDestroyed()
            // Returning true lets the TextureView release the SurfaceTexture itself once it is
            // destroyed.
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        }

        /**
         * The grid cell size must be set before the stream is bound, so the frame size holder is
         * ready when frames arrive.
         */
        private fun onSurfaceCreated() {
            livePlayerEventListener.onMjpegSurfaceCreated(cameraMember)

            val scaledDimensions = livePlayerEventListener.getGridCellSize()
            dynamicFrameSizeHolder.setCellSize(scaledDimensions.x, scaledDimensions.y)

            mmVideoPlayerView.bindStream(livePlayerEventListener.getVideoFrameStream(cameraMember))
        }

        private fun onSurfaceDestroyed() {
            livePlayerEventListener.onMjpegSurfaceDestroyed(cameraMember)
            mmVideoPlayerView.unbindStream()
        }
    }

    inner class SynchronousSurfaceBinder : SynchronousSurfaceView.SurfaceListener {
        override fun surfaceCreated() {
            livePlayerEventListener.onSynchronousSurfaceCreated(cameraMember)
        }

        override fun surfaceDestroyed() {
            livePlayerEventListener.onSynchronousSurfaceDestroyed(cameraMember)
        }
    }

    /**
     * On creation, adds camera-name and date text views sized from the container's current height;
     * synchronousSurfaceView is looked up at call time, and a null result skips the text.
     */
    inner class OespSurfaceBinder : SynchronousSurfaceView.SurfaceListener {
        override fun surfaceCreated() {
            livePlayerEventListener.onOespSurfaceCreated(cameraMember)

            addStreamDateText(
                synchronousSurfaceView,
                context,
                videoPlayerContainer.height
            )
        }

        override fun surfaceDestroyed() {
            livePlayerEventListener.onOespSurfaceDestroyed(cameraMember)
            removeStreamDateText(synchronousSurfaceView)
        }
    }

    inner class RtspSurfaceBinder : SynchronousSurfaceView.SurfaceListener {
        override fun surfaceCreated() {
            livePlayerEventListener.onRtspSurfaceCreated(cameraMember)
        }

        override fun surfaceDestroyed() {
            livePlayerEventListener.onRtspSurfaceDestroyed(cameraMember)
        }
    }

    /**
     * RTSP and RTSPS share one binder, and OESP gets its own. Any other protocol yields a doorbell
     * synchronous surface with the default binder, or a plain empty View for other cameras. Every
     * result is tagged SURFACE_TAG, which is how the getters find it.
     */
    private fun createVideoView(model: CameraMemberModel, streamProtocol: StreamProtocolEnum, fillViewport: Boolean): View {
        val surface = when (streamProtocol) {
            StreamProtocolEnum.MJPEG -> createMjpegSurface(context, fillViewport)
            StreamProtocolEnum.OESP -> createOespSurface(context, fillViewport)
            StreamProtocolEnum.RTSP, StreamProtocolEnum.RTSPS -> createSynchronousSurface(context, fillViewport, RtspSurfaceBinder())
            StreamProtocolEnum.WEBRTC -> createWebRTCSurface(context)
            else ->
                if (model.isDoorbellCamera()) {
                    createSynchronousSurface(context, fillViewport)
                } else {
                    View(context)
                }
        }
        surface.tag = SURFACE_TAG

        return surface
    }

    override fun showStreamType(model: CameraMemberModel, streamType: String, isPrimary: Boolean) {
        // Intentionally empty.
    }

    override fun setScaleType(model: CameraMemberModel, scaleType: AspectRatioViewDelegate.ScaleType) {
        synchronousSurfaceView?.setScaleType(scaleType)
    }


    /**
     * Non-null only while the main surface is a SynchronousSurfaceView: RTSP, OESP or the doorbell
     * fallback.
     */
    override fun getRtspSurface(model: CameraMemberModel): Surface? {
        return synchronousSurfaceView?.getSurface()
    }

    /**
     * Removes every child, including the initial placeholder and any enhanced-mode surface.
     */
    private fun clearVideoPlayerContainer() {
        videoPlayerContainer.removeAllViews()
    }

    /**
     * Update the display of the Siren notification.
     */
    override fun showHideSirenOverlay(model: CameraMemberModel, showSiren: Boolean, animate: Boolean) {
        sirenOverlayBinding.updateOverlayState(showSiren, animate)
    }

    private fun createWebRTCSurface(context: Context): View {
        val surfaceView = WebRTCSurfaceImpl(context, null, 0)
        // Uses the shared EglBaseWrapper.eglBase, the same instance getWebRTCSurfaceRenderer
        // returns.
        surfaceView.init(EglBaseWrapper.eglBase, WebRTCSurfaceBinder())
        return surfaceView
    }

    inner class WebRTCSurfaceBinder : WebRTCSurfaceListener {

        override fun onWebRTCSurfaceCreated() {
            livePlayerEventListener.onWebRTCSurfaceCreated(cameraMember)
        }

        override fun onWebRTCSurfaceFirstFrameRendered() {
            livePlayerEventListener.onWebRTCSurfaceFirstFrameRendered(cameraMember)
        }
        override fun onWebRTCSurfaceDestroyed() {
            livePlayerEventListener.onWebRTCSurfaceDestroyed(cameraMember)
        }
    }

    /**
     * Without an explicit listener, lifecycle events go to the generic synchronous callbacks.
     */
    private fun createSynchronousSurface(context: Context, fillViewport: Boolean, listener: SynchronousSurfaceView.SurfaceListener = SynchronousSurfaceBinder()): View {
        val surface = SynchronousSurfaceView(context, fillViewport)
        surface.setSurfaceListener(listener)
        return surface
    }

    private fun createMjpegSurface(context: Context, fillViewport: Boolean): View {
        val surfaceView: View
        // SurfaceView on Nougat+ unless filling the viewport, TextureView otherwise.
        if (BaseVersionUtils.isVersionAtLeastNougat() && !fillViewport) {
            surfaceView = VideoPlayerSurfaceView(context)
            surfaceView.setFirstFrameConsumedListener(this)
            surfaceView.setSurfaceHolderCallback(MJpegSurfaceBinder(surfaceView))
        } else {
            surfaceView = VideoPlayerTextureView(context, dynamicFrameSizeHolder)
            surfaceView.setFirstFrameConsumedListener(this)
            surfaceView.setListener(MJpegSurfaceBinder(surfaceView))
        }
        return surfaceView
    }

    private fun createOespSurface(context: Context, fillViewport: Boolean): View {
        val surface = SynchronousSurfaceView(context, fillViewport)
        surface.setSurfaceListener(OespSurfaceBinder())
        return surface
    }

    /**
     * Does nothing for a null surface; both text views get the same styling from the given height.
     */
    private fun addStreamDateText(surfaceView: SynchronousSurfaceView?, context: Context, sizeDimension: Int) {
        if (surfaceView == null) return

        val cameraNameTextView = TextView(context)
        val dateTextView = TextView(context)

        OpenEyeStreamViewHelpers.styleStreamDateTextView(cameraNameTextView, sizeDimension)
        OpenEyeStreamViewHelpers.styleStreamDateTextView(dateTextView, sizeDimension)

        surfaceView.setOnScreenCameraNameTextView(cameraNameTextView)
        surfaceView.setOnScreenDateTimeTextView(dateTextView)
    }

    private fun removeStreamDateText(surfaceView: SynchronousSurfaceView?) {
        surfaceView ?: return
        surfaceView.removeOnScreenDisplay()
    }

    /**
     * These getters search the container on every access, so results change as surfaces are added,
     * removed or retagged.
     */
    private val synchronousSurfaceView: SynchronousSurfaceView?
        get() = videoPlayerView as? SynchronousSurfaceView

    private val enhancedModeView: SynchronousSurfaceView?
        get() = videoPlayerContainer.findViewWithTag(ENHANCED_MODE_SURFACE_TAG) as? SynchronousSurfaceView

    private val videoPlayerView: View?
        get() = videoPlayerContainer.findViewWithTag(SURFACE_TAG)

    override fun getWebRTCVideoSink(model: CameraMemberModel): VideoSink? {
        val view = videoPlayerView
        // Logs and returns null unless the main surface is a WebRTC surface.
        return if (view is WebRTCSurfaceImpl) {
            view.textureSurface
        } else {
            BaseLogger.e("WebRTC Surface is null")
            return null
        }
    }

    override fun getWebRTCSurfaceRenderer(model: CameraMemberModel): EglBase {
        return EglBaseWrapper.eglBase
    }

    /**
     * Takes the first SynchronousSurfaceView child regardless of tag, so while an enhanced surface
     * sits at index 0, that one is updated. Only doorbell cameras are affected.
     */
    override fun updateAspectRatio(model: CameraMemberModel, aspectRatio: Float) {
        val videoPlayerView = videoPlayerContainer.children.firstOrNull { it is SynchronousSurfaceView }
        if (model.isDoorbellCamera() && videoPlayerView is SynchronousSurfaceView) {
            videoPlayerView.updateAspectRatio(aspectRatio)
        }
    }

    /**
     * Guards doTapToCenterAnimation so that overlapping long presses do not restart it.
     */
    private var animatingTapToCenter = false
    /**
     * Timeline: fade in over 500 ms, fade out from 1500 ms to 2000 ms, then hide the icon and
     * clear the guard at 2000 ms. Long presses within those 2 s still report a position but do not
     * animate.
     */
    private fun doTapToCenterAnimation() {
        // Skip if the animation is already running.
        if (animatingTapToCenter) return
        animatingTapToCenter = true

        val fadeIn = newAlphaAnimation(0f, 0.75f)
        val fadeOut = newAlphaAnimation(0.75f, 0f)

        // Fade the target icon in.
        panTiltClickTargetView.startAnimation(fadeIn)
        panTiltClickTargetView.visibility = View.VISIBLE

        // Fade out after 1.5s, then hide the icon and allow the next animation after 2s.
        Handler(Looper.getMainLooper()).run {
            postDelayed({ panTiltClickTargetView.startAnimation(fadeOut) }, 1500)
            postDelayed({
                panTiltClickTargetView.visibility = View.GONE
                animatingTapToCenter = false
            }, 2000)
        }
    }

    var gridPosition: Int = 0

    /**
     * Ignored unless the listener says touches on this player are relevant; a press exactly on an
     * edge, or outside the view, is dropped.
     */
    private fun onLiveVideoLongPressed(view: View, xCoordinateRaw: Float, yCoordinateRaw: Float) {
        if (!livePlayerEventListener.isLivePlayerTouchEventRelevant(cameraMember)) return

        // Offset the tap coordinates by the view's position.
        val xCoordinate = xCoordinateRaw - view.left
        val yCoordinate = yCoordinateRaw - view.top

        if (xCoordinate > 0 && xCoordinate < view.width && yCoordinate > 0 && yCoordinate < view.height) {
            // The last tapped coordinates needs to get set to the location of the touch. This way,
            // the PanTiltTargetView is located in the right place when it is drawn.
            val centerTargetX = xCoordinateRaw.toInt() - (panTiltClickTargetView.width / 2)
            // Subtracting half the icon's size centres it on the touch point.
            val centerTargetY = yCoordinateRaw.toInt() - (panTiltClickTargetView.height / 2)

            panTiltClickTargetView.x = centerTargetX.toFloat()
            panTiltClickTargetView.y = centerTargetY.toFloat()

            doTapToCenterAnimation()

            // Report the touch position as percentages of the view size.
            val x = ((xCoordinate / view.width.toFloat()) * 100).toInt()
            val y = ((yCoordinate / view.height.toFloat()) * 100).toInt()

            livePlayerEventListener.onLongPressed(cameraMember, x, y)
        }
    }

    /**
     * Does nothing without a main surface; the first two entries of the computed array are
     * reported as the center x and y along with the scale.
     */
    private fun onSynchronizedScaleOrPositionChanged(scale: Float) {
        val playerView = videoPlayerView
        if (playerView != null) {
            val centerCoordinates = VideoUtils.computeCenterCoordinates(videoPlayerContainer, playerView, scale)
            livePlayerEventListener.onSynchronizedScaleOrPositionChanged(cameraMember, centerCoordinates[0].toFloat(), centerCoordinates[1].toFloat(), scale)
        }
    }

    /**
     * Builds a new set of listeners for the given surface and replaces the container's detectors,
     * so only the latest surface receives gestures. It reports scale 1 right away when attaching.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setGestureDetectors(surface: View) {
        // Forwards scale changes to the event listener.
        val resizeListener = object : OnScaleChangedListener {
            override fun onSynchronizedScaleChanged(scaleFactor: Float) {
                onSynchronizedScaleOrPositionChanged(scaleFactor)
            }

            override fun onScaleChanged(scaleFactor: Float) {
                livePlayerEventListener.onScaleChanged(cameraMember, scaleFactor)
            }
        }
        resizeListener.onScaleChanged(1f)
        val positionChangedListener = object : OnPositionChangedListener {
            override fun onPositionChanged() {
                // Position changes reuse the main surface's current scaleX, not a value from the
                // gesture.
                videoPlayerView?.run { onSynchronizedScaleOrPositionChanged(this.scaleX) }
            }
        }

        // A confirmed single tap sends onLivePlayerSingleTap, while the double-tap listener's
        // single tap sends onSingleTap; a double tap triggers nothing here.
        val videoPlayerDoubleTapListener = VideoDoubleTapListener(surface, resizeListener).apply {
            setOnSingleTapConfirmedListener { _, _ ->
                livePlayerEventListener.onLivePlayerSingleTap(cameraMember)
                true
            }

            setOnLongPressedListener(object : OnLongPressedListener {
                override fun onLongPressed(view: View, ev: MotionEvent) {
                    onLiveVideoLongPressed(view, ev.x, ev.y)
                }
            })

            setOnDoubleTapListener(object : OnDoubleTapListener {
                override fun onSingleTap() = livePlayerEventListener.onSingleTap(cameraMember)
                override fun onDoubleTap() { }
            })
        }

        videoPlayerContainer.run {
            setOnScaleChangedListener(resizeListener)
            setDoubleTapListener(videoPlayerDoubleTapListener)
            setScaleGestureDetector(ScaleGestureDetector(context, VideoScaleListener(surface, this, videoPlayerDoubleTapListener, resizeListener)))
            setGestureDetector(GestureDetector(context, VideoGestureListener(surface, this, videoPlayerDoubleTapListener, positionChangedListener)))
        }
    }

    /**
     * Forwards the first MJPEG frame event from either surface type, tagged with this view's
     * camera.
     */
    override fun onFirstMjpegFrameConsumed() {
        livePlayerEventListener.onFirstMjpegFrameConsumed(cameraMember)
    }

    /**
     * Only MJPEG surfaces implement VideoPlayerView, so for other stream types this does nothing.
     */
    override fun onCellWeightChanged(isWeighted: Boolean) {
        (videoPlayerView as? VideoPlayerView)?.onCellWeightChanged(isWeighted)
    }

    /**
     * Two tags keep the main surface apart from an enhanced surface waiting beneath it in the same
     * container.
     */
    companion object {
        private const val ENHANCED_MODE_SURFACE_TAG = "ENHANCED_MODE_SURFACE_TAG"
        private const val SURFACE_TAG = "SURFACE_TAG"
    }
}
