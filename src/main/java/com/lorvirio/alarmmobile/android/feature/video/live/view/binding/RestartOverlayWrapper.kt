/*
 * Shows the restart overlay's progress spinner and play controls over the live video in one of
 * four states. The spinner is handled here directly. A Controller picked once from isCompact
 * decides which restart views are shown, hidden and made clickable: the compact play glyph and
 * camera name, or the timeout text and play button. Views of the set not picked are never touched
 * by this class. Only showLoading shows the spinner, and only showStopped shows the restart views.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.view.binding

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.databinding.LiveVideoRestartLayoutBinding

class RestartOverlayWrapper(rootView: View, isCompact: Boolean, cameraName: String) {

    private val viewBinding = LiveVideoRestartLayoutBinding.bind(rootView)
    /**
     * Chosen once at construction; later calls cannot switch between compact and simple views.
     */
    private val overlayController: Controller = if (isCompact) {
        Controller.Compact(viewBinding, cameraName)
    } else {
        Controller.Simple(viewBinding)
    }

    /**
     * This class sets no click handler on the play view until this runs.
     */
    fun attachListener(listener: LiveVideoOverlayWrapper.OnClickListener) {
        overlayController.onListenerAttached(listener)
    }

    fun showNotStarted() {
        // Leaves the same result as hideOverlay, with the spinner and restart views gone.
        viewBinding.liveVideoProgressBar.isGone = true
        overlayController.hideRestartElements()
    }

    fun showLoading() {
        viewBinding.liveVideoProgressBar.isVisible = true
        overlayController.hideRestartElements()
    }

    fun showStopped() {
        viewBinding.liveVideoProgressBar.isGone = true
        // Hides the spinner and shows the restart views, so the stopped state offers only the play
        // control.
        overlayController.showRestartElements()
    }

    fun hideOverlay() {
        viewBinding.liveVideoProgressBar.isGone = true
        overlayController.hideRestartElements()
    }

    private sealed class Controller(
        protected val viewBinding: LiveVideoRestartLayoutBinding
    ) {

        abstract fun onListenerAttached(listener: LiveVideoOverlayWrapper.OnClickListener)
        abstract fun showRestartElements()
        abstract fun hideRestartElements()

        class Compact(
            viewBinding: LiveVideoRestartLayoutBinding,
            cameraName: String
        ) : Controller(viewBinding) {
            init {
                // The camera name is set once here; nothing else in this class changes it.
                viewBinding.tvCompactName.setText(cameraName)
            }

            override fun onListenerAttached(listener: LiveVideoOverlayWrapper.OnClickListener) {
                // In compact mode only the play glyph gets a handler; the name text has none.
                viewBinding.ivCompactPlayGlyph.setOnClickListener { listener.onRestartClicked() }
            }

            override fun showRestartElements() {
                viewBinding.apply {
                    ivCompactPlayGlyph.isVisible = true
                    tvCompactName.isVisible = true
                }
            }

            override fun hideRestartElements() {
                viewBinding.apply {
                    ivCompactPlayGlyph.isGone = true
                    tvCompactName.isGone = true
                }
            }
        }

        class Simple(
            viewBinding: LiveVideoRestartLayoutBinding
        ) : Controller(viewBinding) {

            override fun onListenerAttached(listener: LiveVideoOverlayWrapper.OnClickListener) {
                viewBinding.ivPlayButton.setOnClickListener { listener.onRestartClicked() }
            }

            override fun showRestartElements() {
                viewBinding.apply {
                    tvTimeoutInfo.isVisible = true
                    ivPlayButton.isVisible = true
                }
            }

            override fun hideRestartElements() {
                viewBinding.apply {
                    tvTimeoutInfo.isGone = true
                    ivPlayButton.isGone = true
                }
            }
        }
    }
}
