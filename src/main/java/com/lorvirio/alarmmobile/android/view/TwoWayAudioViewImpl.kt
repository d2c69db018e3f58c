package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.view.View
import android.widget.Toast

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.video.businessobject.TwoWayAudioType
import com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.PushTalkImageButton
import com.lorvirio.alarmmobile.commonui.view.TintableImageView

/**
 * The audio controls of a live camera page: [speakerIcon] toggles listening, and [pushTalkImageButton] (only where the
 * page has one, e.g. fullscreen) talks, by holding it (push to talk) or by toggling the microphone (full duplex). A
 * page without its own talk button asks its listener for an external one.
 */
class TwoWayAudioViewImpl(
    private val listener: TwoWayAudioView.TwoWayAudioViewEventListener,
    private val pushTalkImageButton: PushTalkImageButton?,
    private val speakerIcon: TintableImageView,
    private val context: Context
) : TwoWayAudioView, PushTalkImageButton.PushTalkButtonListener {

    private var twoWayAudioType: TwoWayAudioType? = null

    init {
        speakerIcon.setOnClickListener { listener.speakerButtonClicked() }
        pushTalkImageButton?.apply {
            buttonListener = this@TwoWayAudioViewImpl
            setNonDoorbell(true)
            visibility = View.GONE
        }
    }

    /**
     * The speaker toggle shows whenever the stream has sound; whether a vendor SDK is ready changes nothing here.
     */
    override fun showSpeakerView(show: Boolean, isVendorSdkReady: Boolean) {
        speakerIcon.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showSpeakerEnabled(isEnabled: Boolean) {
        speakerIcon.setImageResource(if (isEnabled) GlyphConstants.MENU_AUDIO else GlyphConstants.SOUND_MUTE)
        speakerIcon.contentDescription = context.getString(if (isEnabled) R.string.live_video_speaker_on else R.string.live_video_speaker_off)
    }

    /**
     * Talking shows only on pages that support it (e.g. not on the feature screen's list).
     */
    override fun showTwoWayAudioUi(show: Boolean) {
        showMicrophoneView(show && listener.viewSupportsTwoWayAudio())
    }

    override fun showMicrophoneView(showMicrophoneView: Boolean) {
        pushTalkImageButton?.visibility = if (showMicrophoneView) View.VISIBLE else View.GONE
    }

    override fun showMicrophoneEnabled(isEnabled: Boolean, showPushToTalkHint: Boolean) {
        pushTalkImageButton?.isSelected = isEnabled
        if (showPushToTalkHint && !isEnabled) {
            Toast.makeText(context, R.string.hold_to_talk, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showExternalTalkButtonClicked(pushed: Boolean, view: View) {
        view.isPressed = pushed
    }

    override fun resetFullDuplexUIState() {
        pushTalkImageButton?.apply {
            resetState()
            setIsFullDuplex(twoWayAudioType == TwoWayAudioType.FULL_DUPLEX)
        }
    }

    override fun updateTWAType(twoWayAudioType: TwoWayAudioType) {
        this.twoWayAudioType = twoWayAudioType
        if (pushTalkImageButton == null) {
            listener.showExternalTalkButton(true, twoWayAudioType)
        } else {
            pushTalkImageButton.setIsFullDuplex(twoWayAudioType == TwoWayAudioType.FULL_DUPLEX)
        }
    }

    override fun onPushToTalkPressed() {
        listener.onPushToTalkButtonPushed(true)
    }

    override fun onPushToTalkReleased() {
        listener.onPushToTalkButtonPushed(false)
    }

    /**
     * The call starts with the unmute that always follows the first press, so nothing is sent here.
     */
    override fun onCallPushed() {}

    override fun onMutePressed() {
        listener.onFullDuplexButtonClicked()
    }

    override fun onUnmutePressed(initialUnmute: Boolean) {
        listener.onFullDuplexButtonClicked()
    }

    override fun hasMicrophonePermission(): Boolean = listener.hasMicrophonePermission()

    override fun requestMicrophonePermissionWithRationale() {
        listener.requestMicrophonePermissionWithRationale()
    }
}
