package com.lorvirio.alarmmobile.android.feature.video.doorbell.ui

import android.content.res.Configuration
import android.view.GestureDetector
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.DoorbellCallFragmentBinding
import com.lorvirio.alarmmobile.android.databinding.DoorbellSystemStatusLayoutBinding
import com.lorvirio.alarmmobile.android.feature.video.common.listener.VideoDoubleTapListener
import com.lorvirio.alarmmobile.android.videostreamer.AlarmVideoLogger

/**
 * The doorbell call screen's view logic on its binding. The portrait and the landscape layouts
 * both exist; the ones of the current orientation are on screen, and button state is set on both
 * so a rotation keeps it.
 */

private const val REVEAL_DURATION_MS = 300L

/**
 * The item type codes of the system view's rows, with the dialog each opens.
 */
private val dialogTypeForItemType = mapOf(18 to 201, 21 to 1, 28 to 2, 36 to 4, 73 to 3, 108 to 5)

private val DoorbellCallFragmentBinding.isLandscape: Boolean
    get() = root.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

private fun DoorbellCallFragmentBinding.portraitWrapper() = DoorbellButtonWrapper(
        DoorbellOverlayButtons(
                portraitDoorbellButtonsLayout.allButtonHolderLayout,
                portraitDoorbellButtonsLayout.buttonHolderLayout,
                portraitDoorbellButtonsLayout.recordNowButton,
                portraitDoorbellButtonsLayout.twaMuteButton,
                portraitDoorbellButtonsLayout.videoCameraStateOfChargeButton
        ),
        DoorbellEndCallView(portraitDoorbellCallButtonsLayout.endCallButton, portraitDoorbellCallButtonsLayout.endCallText),
        portraitDoorbellCallButtonsLayout.talkButton,
        portraitDoorbellCallButtonsLayout.talkText,
        portraitDoorbellCallButtonsLayout.systemButton,
        portraitDoorbellCallButtonsLayout.systemText,
        portraitDoorbellCallButtonsLayout.micImage,
        portraitDoorbellCallButtonsLayout.doorbellSystemStatusView,
        portraitCallButtonsLinearLayout
)

private fun DoorbellCallFragmentBinding.landscapeWrapper() = DoorbellButtonWrapper(
        DoorbellOverlayButtons(
                landscapeDoorbellButtonsLayout.allButtonHolderLayout,
                landscapeDoorbellButtonsLayout.buttonHolderLayout,
                landscapeDoorbellButtonsLayout.recordNowButton,
                landscapeDoorbellButtonsLayout.twaMuteButton,
                landscapeDoorbellButtonsLayout.videoCameraStateOfChargeButton
        ),
        DoorbellEndCallView(landscapeDoorbellCallButtonsLayout.endCallButton, landscapeDoorbellCallButtonsLayout.endCallText),
        landscapeDoorbellCallButtonsLayout.talkButton,
        landscapeDoorbellCallButtonsLayout.talkText,
        landscapeDoorbellCallButtonsLayout.systemButton,
        landscapeDoorbellCallButtonsLayout.systemText,
        landscapeDoorbellCallButtonsLayout.micImage,
        landscapeDoorbellCallButtonsLayout.doorbellSystemStatusView,
        landscapeDoorbellCallButtonsLayout.root
)

private fun DoorbellCallFragmentBinding.bothWrappers() = listOf(portraitWrapper(), landscapeWrapper())

/**
 * The buttons of the orientation on screen.
 */
fun DoorbellCallFragmentBinding.getButtonWrapper(): DoorbellButtonWrapper =
        if (isLandscape) landscapeWrapper() else portraitWrapper()

/**
 * The system view's row of an item type, or null for an unknown type.
 */
fun DoorbellCallFragmentBinding.getButtonForType(type: Int): LinearLayout? =
        getButtonWrapper().systemStatusView.rowForType(type)

private fun DoorbellSystemStatusLayoutBinding.rowForType(type: Int): LinearLayout? = when (type) {
    18 -> armingLayoutButton
    21 -> lockLayoutButton
    28 -> lightLayoutButton
    36 -> garageDoorLayoutButton
    73 -> doorLayoutButton
    108 -> intercomLayoutButton
    else -> null
}

/**
 * Shows the call buttons and the video's button holder and the screen's orientation layouts, and
 * wires every button of both orientations to the listeners. Past the first run (a rotation), the
 * talk button of the orientation now on screen takes over the call state of the other one.
 */
fun DoorbellCallFragmentBinding.updateButtonConfiguration(buttonListener: DoorbellButtonClickListener,
                                                          pushTalkListener: PushTalkImageButton.PushTalkButtonListener,
                                                          supportsFullDuplex: Boolean,
                                                          firstRun: Boolean) {
    if (firstRun) {
        portraitDoorbellCallButtonsLayout.initButtons()
    }
    val landscape = isLandscape
    portraitCallButtonsLinearLayout.isVisible = !landscape
    landscapeDoorbellCallButtonsLayout.root.isVisible = landscape

    bothWrappers().forEach { wrapper ->
        wrapper.endCallView.button.setOnClickListener { buttonListener.onEndButtonClicked() }
        wrapper.systemButton.setOnClickListener {
            if (wrapper.systemStatusView.root.isVisible) buttonListener.onCloseSystemButtonClick()
            else buttonListener.onOpenSystemButtonClicked()
        }
        wrapper.overlayButtons.recordNowButton.setOnClickListener { buttonListener.onRecordNowButtonClicked() }
        wrapper.overlayButtons.twaMuteButton.setOnClickListener { buttonListener.onSpeakerMuteButtonClicked() }
        wrapper.overlayButtons.stateOfChargeButton.setOnClickListener { buttonListener.onStateOfChargeButtonClicked() }
        dialogTypeForItemType.forEach { (type, dialogType) ->
            wrapper.systemStatusView.rowForType(type)?.setOnClickListener { buttonListener.onPopupButtonClicked(type, dialogType) }
        }
        wrapper.talkButton.buttonListener = pushTalkListener
        wrapper.talkButton.setIsFullDuplex(supportsFullDuplex)
    }

    if (!firstRun) {
        val onScreen = getButtonWrapper().talkButton
        val other = if (landscape) portraitDoorbellCallButtonsLayout.talkButton else landscapeDoorbellCallButtonsLayout.talkButton
        onScreen.updateStateFromExistingButton(other)
    }
}

fun DoorbellCallFragmentBinding.setupTalkButton(supportsFullDuplex: Boolean) {
    bothWrappers().forEach { it.talkButton.setIsFullDuplex(supportsFullDuplex) }
}

fun DoorbellCallFragmentBinding.resetTalkButtonState() {
    bothWrappers().forEach {
        it.talkButton.resetState()
        it.micImage.isVisible = false
    }
}

fun DoorbellCallFragmentBinding.updateTalkButtonText(@StringRes textRes: Int) {
    bothWrappers().forEach { it.talkText.setText(textRes) }
}

/**
 * The microphone image shows a push-to-talk microphone that is on; a full-duplex talk button shows
 * the state itself.
 */
fun DoorbellCallFragmentBinding.onMicrophoneEnabled(enabled: Boolean, supportsFullDuplex: Boolean) {
    bothWrappers().forEach {
        if (supportsFullDuplex) {
            it.talkButton.showMicrophoneEnabled(enabled)
            it.micImage.isVisible = false
        } else {
            it.micImage.isVisible = enabled
        }
    }
}

fun DoorbellCallFragmentBinding.updateSpeakerButton(enabled: Boolean) {
    bothWrappers().forEach {
        val button = it.overlayButtons.twaMuteButton
        button.setImageResource(if (enabled) R.drawable.icn_sound else R.drawable.icn_sound_off)
        button.contentDescription = root.context.getString(
                if (enabled) R.string.accessibility_doorbell_unmuted else R.string.accessibility_doorbell_muted)
    }
}

/**
 * Hides every call control of both orientations, and the buttons over the video.
 */
fun DoorbellCallFragmentBinding.hideAllButtons() {
    portraitDoorbellCallButtonsLayout.hideButtons()
    with(landscapeDoorbellCallButtonsLayout) {
        talkButton.isVisible = false
        talkText.isVisible = false
        endCallButton.isVisible = false
        endCallText.isVisible = false
        systemButton.isVisible = false
        systemText.isVisible = false
        doorbellSystemStatusView.root.isVisible = false
    }
    bothWrappers().forEach {
        it.overlayButtons.buttonHolderLayout.isVisible = false
        it.overlayButtons.stateOfChargeButton.isVisible = false
        it.overlayButtons.twaMuteButton.isVisible = false
    }
}

fun DoorbellCallFragmentBinding.revealEndCallButtonWithAnimation(delayMs: Int) {
    bothWrappers().forEach { reveal(it.endCallView.button, delayMs) }
}

fun DoorbellCallFragmentBinding.revealTalkButtonWithAnimation(delayMs: Int) {
    bothWrappers().forEach { reveal(it.talkButton, delayMs) }
}

private fun reveal(view: View, delayMs: Int) {
    if (view.isVisible) return
    view.alpha = 0f
    view.isVisible = true
    view.animate().alpha(1f).setStartDelay(delayMs.toLong()).setDuration(REVEAL_DURATION_MS).start()
}

/**
 * Shows or hides the system button (and its label), with the icon and text given.
 */
fun DoorbellCallFragmentBinding.showHideSystemView(show: Boolean, @DrawableRes iconRes: Int, @StringRes textRes: Int) {
    bothWrappers().forEach {
        it.systemButton.setImageResource(iconRes)
        it.systemText.setText(textRes)
        it.systemButton.isVisible = show
        it.systemText.isVisible = show
        if (!show) it.systemStatusView.root.isVisible = false
    }
}

/**
 * Opens or closes the system view (the rows of the doorbell's items) above the system button.
 * [animate] fades the view in when it opens.
 */
fun DoorbellCallFragmentBinding.updateSystemStatusPreview(open: Boolean, @DrawableRes iconRes: Int, @StringRes textRes: Int, animate: Boolean) {
    bothWrappers().forEach {
        it.systemButton.setImageResource(if (open) R.drawable.icn_chevron_down else iconRes)
        it.systemText.setText(if (open) R.string.doorbell_call_close else textRes)
        val statusView = it.systemStatusView.root
        if (open && animate) {
            reveal(statusView, 0)
        } else {
            statusView.isVisible = open
        }
    }
}

fun DoorbellCallFragmentBinding.closeSystemAction() {
    bothWrappers().forEach { it.systemStatusView.root.isVisible = false }
}

/**
 * Closes an open system view once the video plays and none of its rows is left to show.
 */
fun DoorbellCallFragmentBinding.closeToggleableFabIfNeeded(isFinishing: Boolean, hasVideoPlayed: Boolean) {
    if (isFinishing || !hasVideoPlayed) return
    val statusView = getButtonWrapper().systemStatusView
    val anyRowShown = dialogTypeForItemType.keys.any { statusView.rowForType(it)?.isVisible == true }
    if (!anyRowShown) closeSystemAction()
}

fun DoorbellCallFragmentBinding.areControlsVisible(): Boolean = getButtonWrapper().callButtonsContainer.isVisible

/**
 * Shows the call buttons and the buttons over the video when hidden, hides them when shown.
 */
fun DoorbellCallFragmentBinding.showHideDoorbellControlsContainer() {
    val wrapper = getButtonWrapper()
    val show = !wrapper.callButtonsContainer.isVisible
    wrapper.callButtonsContainer.isVisible = show
    wrapper.overlayButtons.allButtonHolderLayout.isVisible = show
}

fun DoorbellCallFragmentBinding.setGestureListeners(doubleTapListener: VideoDoubleTapListener,
                                                     scaleGestureDetector: ScaleGestureDetector,
                                                     gestureDetector: GestureDetector) {
    doorbellVideoContainer.setDoubleTapListener(doubleTapListener)
    doorbellVideoContainer.setScaleGestureDetector(scaleGestureDetector)
    doorbellVideoContainer.setGestureDetector(gestureDetector)
}

/**
 * The stream type in the debug panel, shown only in debug builds.
 */
fun DoorbellCallFragmentBinding.showDebugStreamType(streamType: String, show: Boolean) {
    debugDoorbellStreamType.text = streamType
    debugDoorbellVolumeContainer.isVisible = show && AlarmVideoLogger.isDebug()
}

/**
 * Shows the error layout with [message]; [showErrorImage] puts the error icon above it.
 */
fun DoorbellCallFragmentBinding.showErrorLayout(showErrorImage: Boolean, message: String?) {
    streamErrorLayout.isVisible = true
    errorText.text = message.orEmpty()
    errorText.setCompoundDrawablesWithIntrinsicBounds(0, if (showErrorImage) R.drawable.icn_signal_strength_error else 0, 0, 0)
}

fun DoorbellCallFragmentBinding.updateRefreshButton(show: Boolean, listener: View.OnClickListener) {
    refreshButton.isVisible = show
    refreshButton.setOnClickListener(listener)
}

/**
 * An intercom call is retried with the retry button, in place of the refresh button.
 */
fun DoorbellCallFragmentBinding.updateRetryButton(show: Boolean, isIntercom: Boolean, listener: View.OnClickListener) {
    retryButton.isVisible = show && isIntercom
    retryButton.setOnClickListener(listener)
    if (isIntercom) refreshButton.isVisible = false
}

/**
 * Troubleshooting is offered for a failed doorbell stream, not for an intercom call or a Nest
 * doorbell.
 */
fun DoorbellCallFragmentBinding.updateTroubleshootButton(showErrorImage: Boolean, isIntercom: Boolean, isNestCamera: Boolean,
                                                         listener: View.OnClickListener) {
    troubleshootButton.isVisible = showErrorImage && !isIntercom && !isNestCamera
    troubleshootButton.setOnClickListener(listener)
}
