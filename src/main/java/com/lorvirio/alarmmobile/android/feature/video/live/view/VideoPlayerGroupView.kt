/*
 * Keeps one CompositeVideoPlayerViewImpl per shown camera in a LinkedHashMap keyed by camera
 * model, laid out as equal-height horizontal rows inside this vertical LinearLayout.
 * switchToGridView tears down and rebuilds both the rows and the map, and it needs the live player
 * listener to be set first. Each call that names a model looks up that model's player; when there
 * is none, the call does nothing or returns a default. The listener and background colour are
 * stored so that players built later get them too.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.ColorRes

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.video.businessobject.StreamProtocolEnum
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupModel
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel
import com.lorvirio.alarmmobile.android.feature.video.live.model.RestartLayoutState
import com.lorvirio.alarmmobile.android.fragment.CameraPreviewOptimization
import com.lorvirio.alarmmobile.android.view.AspectRatioViewDelegate
import com.lorvirio.alarmmobile.android.view.GlyphLabel

import org.webrtc.EglBase
import org.webrtc.VideoSink

/**
 * The players of one live video page: a single camera's player filling the page, or in grid mode one compact player
 * per camera of the group, two to a row. Calls about a camera go to that camera's player; calls about no camera go to
 * every player.
 */
class VideoPlayerGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), CompositeVideoPlayerView {

    /**
     * Insertion order is build order, so iterating the players follows the row-by-row layout.
     */
    private val players = LinkedHashMap<CameraMemberModel, CompositeVideoPlayerViewImpl>()
    /**
     * Kept so that switchToGridView can hand it to the players it builds later.
     */
    private var livePlayerEventListener: CompositeVideoPlayerView.LivePlayerViewEventListener? = null

    /**
     * Null until setVideoBackgroundColor is called. After that it is reapplied to every rebuilt
     * player.
     */
    @ColorRes
    private var videoBackgroundColorRes: Int? = null

    init {
        orientation = VERTICAL
    }

    /**
     * Rebuilds the players for [cameraGroup]: in grid mode one per member, otherwise one for the group's single camera.
     * [statusListener] hears every player's status.
     */
    fun switchToGridView(
        showGrid: Boolean,
        cameraGroup: CameraGroupModel,
        statusListener: CompositeVideoPlayerView.CameraStatusListener
    ) {
        // Without a listener the call returns before touching any views, so the old players stay
        // in place. Set the listener first.
        val listener = livePlayerEventListener ?: return
        // The views and the map are cleared together, so no old player keeps answering calls for a
        // camera.
        removeAllViews()
        players.clear()

        // Outside grid mode only the group's single member gets a player, however many members the
        // group has.
        val members = if (showGrid) cameraGroup.members else listOf(cameraGroup.singleMember)
        // A grid of one camera still gets the full-size player. Example: showGrid with 3 members
        // gives isCompact true, and with 1 member it gives false.
        val isCompact = showGrid && members.size > 1
        // Example: members a, b and c become the rows [a, b] and [c].
        members.chunked(CAMERAS_PER_ROW).forEach { rowMembers ->
            val row = LinearLayout(context).apply { orientation = HORIZONTAL }
            // A height of 0 with weight 1 splits the page's height evenly among the rows, so 3
            // cameras give two rows of half height each.
            addView(row, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            rowMembers.forEach { member ->
                val player = CompositeVideoPlayerViewImpl(context, member, listener, statusListener, isCompact).apply {
                    // Read before the player is put in the map, so positions run 0, 1, 2 in layout
                    // order.
                    gridPosition = players.size
                    // Applies a colour that was set before this rebuild.
                    videoBackgroundColorRes?.let { setVideoBackgroundColor(it) }
                }
                // A width of 0 with weight 1 shares the row's width among its players, so a lone
                // player takes the whole row.
                row.addView(player, LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
                players[member] = player
                addPlayGlyphLabel(player)
                // A camera alone in a grid row spans the whole row.
                player.onCellWeightChanged(isCompact && rowMembers.size < CAMERAS_PER_ROW)
            }
        }
    }

    /**
     * The player's play glyph is placeholder art: its word (the glyph's description) stands under it,
     * white on a shade as over the other video glyphs, and taps it.
     */
    private fun addPlayGlyphLabel(player: CompositeVideoPlayerViewImpl) {
        // The glyph is found by matching this text against each view's content description, so the
        // label shows those same words.
        val description = context.getString(R.string.play_button_content_description)
        // The glyph is hidden until the camera waits for a start, so it is looked for among all the player's views.
        val glyph = (0 until player.childCount).map { player.getChildAt(it) }.firstOrNull { it.contentDescription?.toString() == description } ?: return
        // The glyph needs an id so the label's labelFor can point to it. A new id is generated on
        // every rebuild.
        glyph.id = View.generateViewId()
        // The label is pushed down from the centre by this size so that it sits under the glyph.
        val glyphSize = resources.getDimensionPixelSize(com.lorvirio.alarmmobile.commonui.R.dimen.glyph_size_extra_large)
        player.addView(GlyphLabel(context).apply {
            // Names the glyph for accessibility services.
            labelFor = glyph.id
            text = description
            setTextColor(Color.WHITE)
            setBackgroundColor(SHADE)
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            .apply { topMargin = glyphSize })
    }

    /**
     * Null when the model has no player in the current layout.
     */
    fun getSingleVideoPlayer(model: CameraMemberModel): CompositeVideoPlayerView? = players[model]

    /**
     * After switchToGridView this is 1 outside grid mode, and otherwise the number of distinct
     * members.
     */
    fun getNumberOfCamerasInGrid(): Int = players.size

    override fun setLivePlayerViewEventListener(eventListener: CompositeVideoPlayerView.LivePlayerViewEventListener) {
        livePlayerEventListener = eventListener
        // Also passed to the current players, so they report to the new listener.
        players.values.forEach { it.setLivePlayerViewEventListener(eventListener) }
    }

    override fun setVideoBackgroundColor(@ColorRes colorRes: Int) {
        // Stored first so that later rebuilds reuse it.
        videoBackgroundColorRes = colorRes
        players.values.forEach { it.setVideoBackgroundColor(colorRes) }
    }

    override fun clearVideoSurface() {
        players.values.forEach { it.clearVideoSurface() }
    }

    override fun onCellWeightChanged(isWeighted: Boolean) {
        // Sets every player alike, which overrides the per-row weighting chosen by
        // switchToGridView.
        players.values.forEach { it.onCellWeightChanged(isWeighted) }
    }

    /**
     * An unknown model reads as NOT_DEFINED, the same as a player that has not reported yet.
     */
    override fun getCameraStatus(model: CameraMemberModel): CameraStatus =
        players[model]?.getCameraStatus(model) ?: CameraStatus.NOT_DEFINED

    override fun getPreviewImageView(model: CameraMemberModel): ImageView? = players[model]?.getPreviewImageView(model)

    override fun clearPreviewImage(model: CameraMemberModel, optimizedImageOptions: CameraPreviewOptimization?) {
        players[model]?.clearPreviewImage(model, optimizedImageOptions)
    }

    /**
     * A model without a player is silently ignored, here and in the other forwarding calls.
     */
    override fun createVideoView(model: CameraMemberModel, streamProtocol: StreamProtocolEnum, fillViewport: Boolean, hasLetterbox: Boolean) {
        players[model]?.createVideoView(model, streamProtocol, fillViewport, hasLetterbox)
    }

    override fun showLiveVideoPlayer(model: CameraMemberModel, isGridScaleEnabled: Boolean) {
        players[model]?.showLiveVideoPlayer(model, isGridScaleEnabled)
    }

    override fun updateRestartLayoutState(model: CameraMemberModel, restartLayoutState: RestartLayoutState) {
        players[model]?.updateRestartLayoutState(model, restartLayoutState)
    }

    override fun createEnhancedModeSurface(model: CameraMemberModel) {
        players[model]?.createEnhancedModeSurface(model)
    }

    override fun getEnhancedModeSurface(model: CameraMemberModel): Surface? = players[model]?.getEnhancedModeSurface(model)

    /**
     * An unknown model gives false, so no animation runs.
     */
    override fun shouldPerformEnhanceAnimation(model: CameraMemberModel): Boolean =
        players[model]?.shouldPerformEnhanceAnimation(model) == true

    override fun showEnhancedModeView(model: CameraMemberModel, primaryColor: Int) {
        players[model]?.showEnhancedModeView(model, primaryColor)
    }

    override fun blockGesturesOnVideoPlayer(model: CameraMemberModel, isBlocked: Boolean) {
        players[model]?.blockGesturesOnVideoPlayer(model, isBlocked)
    }

    override fun showUnableToConnect(model: CameraMemberModel) {
        players[model]?.showUnableToConnect(model)
    }

    override fun showNotEnabled(model: CameraMemberModel) {
        players[model]?.showNotEnabled(model)
    }

    override fun showIncompatibleDeviceResolution(model: CameraMemberModel) {
        players[model]?.showIncompatibleDeviceResolution(model)
    }

    override fun showNotSupported(model: CameraMemberModel, errorMessageRes: Int, hideHelpIndicator: Boolean) {
        players[model]?.showNotSupported(model, errorMessageRes, hideHelpIndicator)
    }

    override fun showSlowConnectionMessage(model: CameraMemberModel, show: Boolean) {
        players[model]?.showSlowConnectionMessage(model, show)
    }

    override fun showStreamType(model: CameraMemberModel, streamType: String, isPrimary: Boolean) {
        players[model]?.showStreamType(model, streamType, isPrimary)
    }

    override fun setScaleType(model: CameraMemberModel, scaleType: AspectRatioViewDelegate.ScaleType) {
        players[model]?.setScaleType(model, scaleType)
    }

    override fun updateAspectRatio(model: CameraMemberModel, aspectRatio: Float) {
        players[model]?.updateAspectRatio(model, aspectRatio)
    }

    override fun getRtspSurface(model: CameraMemberModel): Surface? = players[model]?.getRtspSurface(model)

    override fun getWebRTCVideoSink(model: CameraMemberModel): VideoSink? = players[model]?.getWebRTCVideoSink(model)

    /**
     * Every player renders WebRTC with the one shared EglBase.
     */
    override fun getWebRTCSurfaceRenderer(model: CameraMemberModel): EglBase = EglBaseWrapper.eglBase

    override fun showHideSirenOverlay(model: CameraMemberModel, showSiren: Boolean, animate: Boolean) {
        players[model]?.showHideSirenOverlay(model, showSiren, animate)
    }

    override fun updateOnScreenDateTime(model: CameraMemberModel, timeStamp: Long) {
        players[model]?.updateOnScreenDateTime(model, timeStamp)
    }

    override fun setOnScreenDateTimeVisibility(model: CameraMemberModel, visibility: Int) {
        players[model]?.setOnScreenDateTimeVisibility(model, visibility)
    }

    override fun setOnScreenCameraName(model: CameraMemberModel, name: String) {
        players[model]?.setOnScreenCameraName(model, name)
    }

    companion object {
        /**
         * Changing this changes both how members are chunked into rows and which lone cells count
         * as weighted.
         */
        private const val CAMERAS_PER_ROW = 2

        /** The shade under the glyph words over a video (as the doorbell page's). */
        private const val SHADE = 0x99000000.toInt()
    }
}
