package com.lorvirio.alarmmobile.android.view

import android.view.View

import com.lorvirio.alarmmobile.android.feature.video.businessobject.TwoWayAudioType

/**
 * The audio controls of a live camera: the speaker (listen) toggle and, where the camera can be talked to, the talk
 * button, either push to talk or full duplex.
 */
interface TwoWayAudioView {

    fun showSpeakerView(show: Boolean, isVendorSdkReady: Boolean)

    fun showSpeakerEnabled(isEnabled: Boolean)

    fun showTwoWayAudioUi(show: Boolean)

    fun showMicrophoneView(showMicrophoneView: Boolean)

    fun showMicrophoneEnabled(isEnabled: Boolean, showPushToTalkHint: Boolean)

    /**
     * Mirrors a press of a talk button outside this view (e.g. the card's) on [view].
     */
    fun showExternalTalkButtonClicked(pushed: Boolean, view: View)

    fun resetFullDuplexUIState()

    fun updateTWAType(twoWayAudioType: TwoWayAudioType)

    /**
     * What the audio controls report to their page.
     */
    interface TwoWayAudioViewEventListener {
        fun speakerButtonClicked()

        fun onPushToTalkButtonPushed(pushed: Boolean)

        fun onFullDuplexButtonClicked()

        fun hasMicrophonePermission(): Boolean

        fun requestMicrophonePermissionWithRationale()

        fun viewSupportsTwoWayAudio(): Boolean

        /**
         * Asks for a talk button outside this view, for a camera view that has none of its own.
         */
        fun showExternalTalkButton(showTalkButton: Boolean, twoWayAudioType: TwoWayAudioType)
    }
}
