/*
 * Drives the overlay shown when the live video cannot connect, with retry and troubleshoot
 * controls and an info message. A Controller chosen from isCompact picks which views act as
 * container, troubleshoot control and retry control: full buttons with the info text, or icons
 * with the camera name. Every visibility change goes through that Controller. The info text starts
 * as a doorbell or camera message; it can be replaced by an override and later restored.
 * showOverlay sets the button row's orientation before making the views visible.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.view.binding

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.LiveVideoCantConnectLayoutBinding
import com.lorvirio.alarmmobile.android.feature.video.live.model.LiveVideoWrapperConfig
import com.lorvirio.alarmmobile.android.view.AlarmButton
import com.lorvirio.alarmmobile.commonui.view.TintableImageView

class TroubleshootOverlayWrapper(rootView: View, wrapperConfig: LiveVideoWrapperConfig) {

    private val viewBinding = LiveVideoCantConnectLayoutBinding.bind(rootView)
    private val overlayController: Controller = if (wrapperConfig.isCompact) {
        Controller.Compact(viewBinding)
    } else {
        Controller.Single(viewBinding)
    }
    /**
     * Kept as a field so setDefaultInfoMessage can restore this same message after an override.
     */
    private val infoStringResId: Int = if (wrapperConfig.isDoorbell) {
        R.string.doorbell_stream_error
    } else {
        R.string.camera_stream_error
    }

    init {
        // Both texts are set in either mode, though each mode shows only one of them through
        // setAssociatedViewsVisibility.
        viewBinding.tvInfo.setText(infoStringResId)
        viewBinding.liveVideoCantConnectCameraName.setText(wrapperConfig.cameraName)
    }

    fun attachListener(listener: LiveVideoOverlayWrapper.OnClickListener) {
        with(overlayController) {
            // Only the controller's views get handlers. In compact mode the icons are wired and
            // the full buttons are not.
            troubleshootButton.setOnClickListener { listener.onTroubleshootClicked() }
            retryButton.setOnClickListener { listener.onRetryClicked() }
            container.setOnClickListener { listener.onTroubleshootOverlayClicked() }
        }
    }

    fun setDefaultInfoMessage() {
        viewBinding.tvInfo.setText(infoStringResId)
    }

    fun setInfoMessage(message: String) {
        viewBinding.tvInfo.text = message
    }

    fun hideTroubleshootButton() {
        // Stays hidden only until the next showOverlay, whose setOverlayVisibility makes it
        // visible again.
        overlayController.troubleshootButton.isGone = true
    }

    fun showOverlay(areButtonsVertical: Boolean) {
        setDetailedButtonsOrientation(areButtonsVertical)
        setOverlayVisibility(true)
    }

    /**
     * Hiding does not reset the info text or the button row's orientation.
     */
    fun hideOverlay() = setOverlayVisibility(false)

    private fun setOverlayVisibility(visible: Boolean) {
        with(overlayController) {
            // The associated view follows the same flag: tvInfo in single mode, the camera name in
            // compact mode.
            container.isVisible = visible
            troubleshootButton.isVisible = visible
            retryButton.isVisible = visible
            setAssociatedViewsVisibility(visible)
        }
    }

    private fun setDetailedButtonsOrientation(areButtonsVertical: Boolean) {
        viewBinding.run {
            if (areButtonsVertical) {
                llButtons.orientation = LinearLayout.VERTICAL
            } else {
                llButtons.orientation = LinearLayout.HORIZONTAL

                // These casts need both buttons to have LinearLayout params; any other params type
                // throws ClassCastException.
                val leftButtonParams = btnLiveRetry.layoutParams as LinearLayout.LayoutParams
                leftButtonParams.applyCustomParams()

                val rightButtonParams = btnLiveTroubleshoot.layoutParams as LinearLayout.LayoutParams
                rightButtonParams.applyCustomParams()
            }
        }
    }

    private fun LinearLayout.LayoutParams.applyCustomParams() {
        // With equal weight and wrap_content width, the row's leftover width is split evenly. In a
        // 300px row with buttons measuring 80 and 100px, the 120px left over gives each 60px, so
        // they end at 140 and 160px. The height fills the row.
        width = LinearLayout.LayoutParams.WRAP_CONTENT
        height = LinearLayout.LayoutParams.MATCH_PARENT
        weight = 1f // This overrides any xml set weight.
    }

    private sealed class Controller(
        protected val viewBinding: LiveVideoCantConnectLayoutBinding
    ) {
        /**
         * Typed as View here so the wrapper can treat buttons and icons alike; each subclass
         * narrows these to its own view types.
         */
        abstract val container: View
        abstract val troubleshootButton: View
        abstract val retryButton: View

        abstract fun setAssociatedViewsVisibility(visible: Boolean)

        class Single(
            viewBinding: LiveVideoCantConnectLayoutBinding
        ) : Controller(viewBinding) {

            override val container: ConstraintLayout = viewBinding.troubleshootOverlayContainer
            override val troubleshootButton: AlarmButton = viewBinding.btnLiveTroubleshoot
            override val retryButton: AlarmButton = viewBinding.btnLiveRetry

            override fun setAssociatedViewsVisibility(visible: Boolean) {
                viewBinding.tvInfo.isVisible = visible
            }
        }

        class Compact(
            viewBinding: LiveVideoCantConnectLayoutBinding
        ) : Controller(viewBinding) {

            override val container: ConstraintLayout = viewBinding.troubleshootOverlayContainer
            override val troubleshootButton: TintableImageView = viewBinding.liveTroubleshoot
            override val retryButton: TintableImageView = viewBinding.liveRetry

            override fun setAssociatedViewsVisibility(visible: Boolean) {
                viewBinding.liveVideoCantConnectCameraName.isVisible = visible
            }
        }
    }
}
