package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view

/**
 * A screen with a call button: it shows the button ([showCallButton]) usable or not
 * ([callContact]), and starts the call once a callee is known. The microphone permission the call
 * needs is asked for through the extension it builds on.
 */
interface CallButtonViewExtension : MicrophonePermissionViewExtension {
    fun updateCallButton(showCallButton: Boolean, callContact: Boolean)
    fun startCall(calleeId: String)
}
