/*
 * Binds the camera buttons and name overlay inside a video item view and forwards each control's
 * clicks to the listener. It also applies the show, hide and state updates the caller sends. The
 * constructor wires the click listeners and accessibility text once. Overlay buttons arrive as
 * VideoOverlayButton values and are mapped to views before they fade. The siren's mapping depends
 * on showSiren, which only updateCameraSirenState sets, so the siren is left out of every fade
 * until a siren state that allows it has arrived.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.view

import android.view.View
import android.widget.TextView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.CameraButtonsBinding
import com.lorvirio.alarmmobile.android.databinding.VideoItemBinding
import com.lorvirio.alarmmobile.android.feature.video.live.light.CameraLightUiState
import com.lorvirio.alarmmobile.android.feature.video.live.light.attachCameraLightListener
import com.lorvirio.alarmmobile.android.feature.video.live.light.updateCameraLightState
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.LiveVideoPresenterImpl.VideoOverlayButton
import com.lorvirio.alarmmobile.android.feature.video.live.siren.attachSirenListener
import com.lorvirio.alarmmobile.android.feature.video.live.siren.SirenUiState
import com.lorvirio.alarmmobile.android.feature.video.live.siren.updateSirenState
import com.lorvirio.alarmmobile.android.util.animateFadeIn
import com.lorvirio.alarmmobile.android.util.animateFadeOut
import com.lorvirio.alarmmobile.commonui.util.setTalkBackActionDescription

class SingleCameraControlsViewImpl(
    view: View,
    private val listener: SingleCameraControlsView.SingleCameraControlsViewListener
) : SingleCameraControlsView {

    private val cameraButtonsBinding: CameraButtonsBinding
    /**
     * Starts false, so the siren container is skipped by show and hide calls made before any siren
     * state.
     */
    private var showSiren = false
    private val cameraNameOverlay: TextView

    /**
     * Both vals must be assigned from the binding before initListeners and initAccessibility run,
     * since both read them.
     */
    init {
        VideoItemBinding.bind(view).run {
            cameraButtonsBinding = cameraButtons
            cameraNameOverlay = featureCameraNameOverlay
        }
        initListeners()
        initAccessibility()
    }

    private fun initListeners() {

        cameraButtonsBinding.videoCameraPresetsButton.setOnClickListener { listener.presetsButtonClicked() }
        cameraButtonsBinding.videoCameraRecordNowButton.setOnClickListener { listener.recordNowButtonClicked() }
        cameraButtonsBinding.videoCameraSeasonalButton.setOnClickListener { listener.seasonalButtonClicked() }
        cameraButtonsBinding.videoCameraGridViewToggle.setOnClickListener { listener.gridViewToggleButtonClicked() }
        cameraButtonsBinding.videoCameraRecordedButton.setOnClickListener { listener.recordedButtonClicked() }
        cameraButtonsBinding.videoCameraFullscreenButton.setOnClickListener { listener.fullscreenButtonClicked() }
        // The siren and light views pass a value to their callbacks, which is forwarded to the
        // listener unchanged.
        cameraButtonsBinding.cameraSirenView.attachSirenListener {
            listener.onCameraSirenClicked(it)
        }
        cameraButtonsBinding.cameraLightView.attachCameraLightListener {
            listener.cameraLightButtonClicked(it)
        }
        cameraButtonsBinding.batteryTroubleConditionButton.setOnClickListener {
            listener.stateOfChargeButtonClicked()
        }
    }

    private fun initAccessibility() {
        cameraButtonsBinding.videoCameraFullscreenButton.contentDescription =
            cameraButtonsBinding.root.context.getString(R.string.fullscreen_live_video)

        cameraButtonsBinding.videoCameraRecordNowButton.contentDescription =
            cameraButtonsBinding.root.context.getString(R.string.record_video_clip)

        // The presets button gets a spoken label plus an action description for TalkBack, not just
        // a content description.
        cameraButtonsBinding.videoCameraPresetsButton.setTalkBackActionDescription(
            cameraButtonsBinding.root.context.getString(R.string.lights_presets),
            cameraButtonsBinding.root.context.getString(R.string.accessibility_card_view_preset_options)
        )

    }

    override fun showCameraOverlayControls(buttons: List<VideoOverlayButton>) {
        buttons.toViews().animateFadeIn()
    }

    override fun hideCameraOverlayControls(buttons: List<VideoOverlayButton>) {
        buttons.toViews().animateFadeOut()
    }

    /**
     * A null name keeps the previous text, but the fade in or out still happens.
     */
    override fun updateCameraName(isVisible: Boolean, cameraName: String?) = cameraNameOverlay.run {
        if (cameraName != null) {
            text = cameraName
        }
        if (isVisible) {
            animateFadeIn()
        } else {
            animateFadeOut()
        }
    }

    /**
     * Only VISIBLE counts as visible; INVISIBLE and GONE both give false.
     */
    override fun areTopCameraControlsVisible() =
        cameraButtonsBinding.topCameraControlsContainer.visibility == View.VISIBLE

    override fun areBottomCameraControlsVisible() =
        cameraButtonsBinding.bottomCameraControlsContainer.visibility == View.VISIBLE

    /**
     * The progress bar and the seasonal button are shown one at a time; for example, isLoading
     * true shows the bar and removes the button from layout.
     */
    override fun updateSeasonalLoading(isLoading: Boolean) {
        cameraButtonsBinding.viewCameraSeasonalProgressBar.visibility =
            if (isLoading) View.VISIBLE else View.GONE
        cameraButtonsBinding.videoCameraSeasonalButton.visibility =
            if (isLoading) View.GONE else View.VISIBLE
    }

    override fun updateCameraSirenState(camera: CameraMemberModel, state: SirenUiState) {
        // Active and Inactive defer to their own showButton flag, Disabled always hides, and the
        // pending and Enabled states always show. For example, Inactive with showButton false
        // makes the next toViews call skip the siren.
        showSiren = when (state) {
            is SirenUiState.Active -> state.showButton
            is SirenUiState.Inactive -> state.showButton
            is SirenUiState.Disabled -> false
            is SirenUiState.PendingStart -> true
            is SirenUiState.PendingStop -> true
            is SirenUiState.Enabled -> true
        }
        cameraButtonsBinding.cameraSirenView.updateSirenState(state)
    }

    override fun updateCameraLightState(model: CameraMemberModel?, state: CameraLightUiState) {
        cameraButtonsBinding.cameraLightView.updateCameraLightState(state)
    }

    override fun updateStateOfChargeButton(iconResource: Int, colorResource: Int) {
        cameraButtonsBinding.batteryTroubleConditionButton.apply {
            setImageResource(iconResource)
            // colorResource must be a colour resource id; a null theme resolves it without theme
            // attributes.
            setImageTintColor(resources.getColor(colorResource, null))
        }
    }

    // The siren view is only included while its button is meant to be shown.
    private fun List<VideoOverlayButton>.toViews(): List<View> {
        // Views keep the order of the input list, and a repeated button adds its view again.
        val views = mutableListOf<View>()
        forEach { button ->
            when (button) {
                VideoOverlayButton.RECORDED -> cameraButtonsBinding.videoCameraRecordedButton
                VideoOverlayButton.FULLSCREEN -> cameraButtonsBinding.videoCameraFullscreenButton
                VideoOverlayButton.PRESETS_RECORD_CONTAINER -> cameraButtonsBinding.containerRecordAndPresets
                VideoOverlayButton.GRID_VIEW -> cameraButtonsBinding.videoCameraGridViewToggle
                VideoOverlayButton.SEASONAL -> cameraButtonsBinding.videoCameraSeasonalButton
                VideoOverlayButton.PRESETS -> cameraButtonsBinding.videoCameraPresetsButton
                VideoOverlayButton.RECORD_NOW -> cameraButtonsBinding.videoCameraRecordNowButton
                VideoOverlayButton.SEASONAL_CONTAINER -> cameraButtonsBinding.viewCameraSeasonalOverlayContainer
                // The null from this branch is dropped by the let below, so the list can be
                // shorter than the input.
                VideoOverlayButton.SIREN -> if (showSiren) cameraButtonsBinding.cameraSirenView.containerCameraSiren else null
                VideoOverlayButton.LIGHT -> cameraButtonsBinding.cameraLightView.cameraLightContainer
                VideoOverlayButton.BOTTOM_CONTAINER -> cameraButtonsBinding.bottomCameraControlsContainer
                VideoOverlayButton.MUTE -> cameraButtonsBinding.videoTwaMuteButtonIcon
                VideoOverlayButton.STATE_OF_CHARGE -> cameraButtonsBinding.batteryTroubleConditionButton
            }?.let { views.add(it) }
        }
        return views
    }
}
