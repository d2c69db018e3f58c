/*
 * Builds the layer drawn over a live video and switches it between a restart overlay, a
 * troubleshoot overlay, an error text and a slow-connection text. One root layout is inflated, and
 * the restart wrapper, the troubleshoot wrapper and the two text bindings all bind into that same
 * view tree, so they share its views. Each show or update method first clears the views it
 * replaces, meaning the info views and the other overlay. It then sets its own views and the
 * root's background color last. Clicks from both overlays go to the one listener given at
 * construction.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.view.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.LiveVideoConnectionTextBinding
import com.lorvirio.alarmmobile.android.databinding.LiveVideoOverlayBinding
import com.lorvirio.alarmmobile.android.databinding.LiveVideoTextViewLayoutBinding
import com.lorvirio.alarmmobile.android.feature.video.live.model.LiveVideoWrapperConfig
import com.lorvirio.alarmmobile.android.feature.video.live.model.RestartLayoutState
import com.lorvirio.alarmmobile.android.feature.video.live.model.TroubleshootLayoutConfig
import com.lorvirio.alarmmobile.android.util.applyBackgroundColor

/**
 * Wrapper for the different overlays in the live video.
 */
class LiveVideoOverlayWrapper(
    parent: ViewGroup,
    listener: OnClickListener,
    wrapperConfig: LiveVideoWrapperConfig
) {

    /**
     * Inflated without attaching to parent; the caller gets it through rootView and decides where
     * to add it.
     */
    private val videoWrapperBinding = LiveVideoOverlayBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )

    /**
     * The listener is attached once here, so clicks go to it for the wrapper's whole life with no
     * later call needed.
     */
    private val restartOverlayWrapper =
        RestartOverlayWrapper(
            videoWrapperBinding.root,
            wrapperConfig.isCompact,
            wrapperConfig.cameraName
        ).also { it.attachListener(listener) }

    private val troubleshootOverlayWrapper =
        TroubleshootOverlayWrapper(videoWrapperBinding.root, wrapperConfig)
            .also { it.attachListener(listener) }

    /**
     * bind looks up views already inside the inflated root rather than inflating new ones, so
     * these bindings and the wrappers above share one view tree.
     */
    private val notSupportedBinding = LiveVideoTextViewLayoutBinding.bind(videoWrapperBinding.root)
    private val connectionTextBinding = LiveVideoConnectionTextBinding.bind(videoWrapperBinding.root)
    /**
     * Captured at construction, before showErrorMessage can replace them, so the layout's own
     * background and text colors can be restored later. The ConstantState lets a fresh drawable be
     * made on each restore. If the view has no background this is null, and restoring then sets no
     * background.
     */
    private val defaultErrorBackground = notSupportedBinding.tvNotSupported.background?.constantState
    private val defaultErrorTextColors = notSupportedBinding.tvNotSupported.textColors

    /**
     * Returns the root view for this binding.
     */
    fun rootView() = videoWrapperBinding.root

    /**
     * Show or hide the slow connection text.
     */
    fun setConnectionTextVisibility(visible: Boolean) {
        connectionTextBinding.videoSlowConnectionText.isVisible = visible
    }

    /**
     * Display error messages to the user. Optionally also set a transparent background and white text.
     */
    fun showErrorMessage(@StringRes messageId: Int, transparentBackground: Boolean) {
        // Clearing both overlays and the info views first leaves the error text as the only
        // message shown; hideInfoViews also resets the root background to transparent.
        hideOverlays()
        hideInfoViews()
        notSupportedBinding.tvNotSupported.apply {
            isVisible = true
            setText(messageId)

            if (transparentBackground) {
                setBackgroundColor(resources.getColor(R.color.transparent, context.theme))
                setTextColor(resources.getColor(R.color.white, context.theme))
            } else {
                // Undoes an earlier transparent call by putting back the defaults captured at
                // construction.
                background = defaultErrorBackground?.newDrawable(resources)
                setTextColor(defaultErrorTextColors)
            }
        }
    }

    /*
     * Troubleshoot layout
     */

    fun showTroubleshootLayout(troubleshootLayoutConfig: TroubleshootLayoutConfig) {
        // hideInfoViews sets the root background to transparent, so the black background is
        // applied at the very end to take effect.
        hideInfoViews()
        restartOverlayWrapper.hideOverlay()
        with(troubleshootOverlayWrapper) {
            showOverlay(troubleshootLayoutConfig.areButtonsVertical)
            // Must follow showOverlay, which makes the troubleshoot button visible again. Each
            // show therefore starts with the button visible unless this config hides it.
            if (troubleshootLayoutConfig.hideTroubleshootButton) {
                hideTroubleshootButton()
            }
            // An empty override puts back the doorbell or camera message chosen by the
            // troubleshoot wrapper, replacing any override left from an earlier call.
            if (troubleshootLayoutConfig.infoMessageOverride.isEmpty()) {
                setDefaultInfoMessage()
            } else {
                setInfoMessage(troubleshootLayoutConfig.infoMessageOverride)
            }
        }
        videoWrapperBinding.root.applyBackgroundColor(R.color.black)
    }

    /*
     * Restart overlay
     */

    fun updateRestartLayout(restartLayoutState: RestartLayoutState) {
        hideInfoViews()
        troubleshootOverlayWrapper.hideOverlay()
        // Every branch must assign this val, so each RestartLayoutState case also picks a
        // background. Only Stopped gets black; the other states stay transparent.
        val backgroundColorId: Int
        when (restartLayoutState) {
            RestartLayoutState.NotStarted -> {
                restartOverlayWrapper.showNotStarted()
                backgroundColorId = R.color.transparent
            }
            RestartLayoutState.Hidden -> {
                restartOverlayWrapper.hideOverlay()
                backgroundColorId = R.color.transparent
            }
            RestartLayoutState.Loading -> {
                restartOverlayWrapper.showLoading()
                backgroundColorId = R.color.transparent
            }
            RestartLayoutState.Stopped -> {
                restartOverlayWrapper.showStopped()
                backgroundColorId = R.color.black
            }
        }
        // Runs after hideInfoViews has already set transparent, so a Stopped state ends with a
        // black root.
        videoWrapperBinding.root.applyBackgroundColor(backgroundColorId)
    }

    /**
     * Hide any overlays that are displayed.
     */
    fun hideOverlays() {
        // Leaves the error text, the slow-connection text and the root background as they are.
        restartOverlayWrapper.hideOverlay()
        troubleshootOverlayWrapper.hideOverlay()
    }

    /**
     * Hide views that display error or status information.
     */
    fun hideInfoViews() {
        // Resets the black background that showTroubleshootLayout or updateRestartLayout may have
        // set.
        videoWrapperBinding.root.applyBackgroundColor(R.color.transparent)
        connectionTextBinding.videoSlowConnectionText.isGone = true
        notSupportedBinding.tvNotSupported.isGone = true
    }

    /**
     * Receives the user's clicks on the overlays.
     */
    interface OnClickListener {
        /**
         * onRestartClicked comes from the restart play view, onTroubleshootClicked and
         * onRetryClicked from the troubleshoot overlay's two controls, and
         * onTroubleshootOverlayClicked from taps on the troubleshoot container itself.
         */
        fun onRestartClicked()
        fun onTroubleshootClicked()
        fun onRetryClicked()
        fun onTroubleshootOverlayClicked()
    }
}
